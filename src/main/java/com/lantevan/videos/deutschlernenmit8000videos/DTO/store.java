/*
 * Holds one store entry: a numeric id plus name, detail, money, paid and countads, all as strings.
 * Neither constructor sets countads, so it stays null until setCountads is called; the no-argument
 * constructor sets id to 0 and the other four strings to empty text.
 */
package com.lantevan.videos.deutschlernenmit8000videos.DTO;

public class store
{
        int id ;
        String name;
        String detail;
        /**
         * Money and paid are plain text, so any number inside them must be parsed by the caller.
         */
        String money;
        String paid;
        String countads;

        public store()
        {
            this.id = 0;
            this.name = "";
            this.detail = "";
            this.money = "";
            this.paid = "";
        }

        public store(int id, String name, String detail, String money, String paid )
        {
            this.id = id;
            this.name = name;
            this.detail = detail;
            this.money = money;
            this.paid = paid;
        }

        public String getCountads() {
            return countads;
        }

        public String getDetail() {
            return detail;
        }

        public int getId() {
            return id;
        }

        public String getMoney() {
            return money;
        }

        public String getName() {
            return name;
        }

        public String getPaid() {
            return paid;
        }

        public void setCountads(String countads) {
            this.countads = countads;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPaid(String paid) {
            this.paid = paid;
        }
}
