/*
 * Mirrors the nested customerTel response so a JSON parser can fill it through the setters. The
 * phone number is read as getData().getCustomerTel().getCode(), and if a level is missing, that
 * getter returns null.
 */
package com.elsanix.littlelive.beans;

/**
 * Raw response of customerTel: {"data":{"customerTel":{"code":"<phone number>"}}}.
 */
public class AccoutTelBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private CustomerTelBean customerTel;

        public CustomerTelBean getCustomerTel() {
            return customerTel;
        }

        public void setCustomerTel(CustomerTelBean customerTel) {
            this.customerTel = customerTel;
        }

        public static class CustomerTelBean {

            private String code;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }
        }
    }
}
