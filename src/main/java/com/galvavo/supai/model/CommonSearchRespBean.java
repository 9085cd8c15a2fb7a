/*
 * Holds a search response: a list of CommonSearchBean results with a message and an int result
 * code. Its plain getters and setters store and return the same references.
 */
package com.galvavo.supai.model;

import java.util.List;

/**
 * @名称 CommonSearchRespBean()
 */

public class CommonSearchRespBean {
   private List<CommonSearchBean> Data;//返回结果
   private String Message;//提示信息
   private int Result; //返回结果

   public List<CommonSearchBean> getData() {
      return Data;
   }

   public String getMessage() {
      return Message;
   }

   public int getResult() {
      return Result;
   }

   public void setData(List<CommonSearchBean> data) {
      Data = data;
   }

   public void setMessage(String message) {
      Message = message;
   }

   public void setResult(int result) {
      Result = result;
   }
}
