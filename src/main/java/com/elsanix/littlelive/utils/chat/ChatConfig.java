/*
 * Holds string keys for chat data; CHATINFOSET is the shared-storage key that ChatInfoSetUtils
 * reads and writes.
 */
package com.elsanix.littlelive.utils.chat;

/**
 * 常用数据的键值
 */
public class ChatConfig {
  //聊天的昵称，头像 ，读取
  public static String NAME = "userName";
  public static String ICO = "userHeadImg";
  public static String PLAYING = "playing";
  public static String READ = "read";
  public static String CHATINFOSET = "chatinfoset";
}
