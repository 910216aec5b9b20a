/*
 * Mirrors the nested JSON reply with one static class per level, so the parser builds DataBean and
 * ProvinceBean directly; the list is reached through getData().getProvince().
 */
package com.elsanix.littlelive.beans;

import java.util.List;

/**
 * Raw response of provinceList: {"data":{"province":[{"id","name"}...]}}. A province's id is what
 * cityList takes.
 */
public class ProvinceListBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static so it can be created without an outer ProvinceListBean instance.
     */
    public static class DataBean {

        /**
         * null when the reply has no province key, so check before iterating.
         */
        private List<ProvinceBean> province;

        public List<ProvinceBean> getProvince() {
            return province;
        }

        public void setProvince(List<ProvinceBean> province) {
            this.province = province;
        }

        public static class ProvinceBean {

            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
