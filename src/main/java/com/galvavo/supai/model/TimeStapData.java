/*
 * Holds timeStap and expiresTime as raw strings; nothing here parses them.
 */
package com.galvavo.supai.model;

public  class TimeStapData {
        /**
         * timeStap : 这里是服务器时间戳
         * expiresTime:20分钟
         */

        public String timeStap;
        public String expiresTime;
}
