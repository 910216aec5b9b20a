package com.elsanix.littlelive.ui.dynamic.lib;

/**
 * 滚轮适配器接口
 */
public interface WheelAdapter {

    /**
     * 滚轮中的项目数
     * @return 项目计数
     */
    public int getItemsCount();
    
    /**
     * 以字符串为单位获取项目
     * @param index 项目索引
     * @return 项目字符串或null
     */
    public String getItem(int index);
    
    /**
     * 以字符串为单位获取最大项目长度
     * @return 项目的最大长度
     */
    public int getMaximumLength();
}
