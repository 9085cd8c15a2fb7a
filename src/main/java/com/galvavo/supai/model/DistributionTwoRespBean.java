/*
 * Holds a response made of an integer result, a message and a data object whose one field is a
 * list of lines, each line carrying a phone, user code, user name and integer selection flag. The
 * types only store and return values through getters and setters, with no checks or conversions.
 */
package com.galvavo.supai.model;

import java.util.List;

public class DistributionTwoRespBean {

   /**
    * Data stays null until setData is called, so callers must handle a null data object.
    */
   private DataBean Data;
   private String Message;
   private int Result;

   public DataBean getData() {
      return Data;
   }

   public String getMessage() {
      return Message;
   }

   public int getResult() {
      return Result;
   }

   public void setData(DataBean data) {
      Data = data;
   }

   public void setMessage(String message) {
      Message = message;
   }

   public void setResult(int result) {
      Result = result;
   }

   public static class DataBean {
      private List<LinesBean> Lines;

      public List<LinesBean> getLines() {
         // Returns the stored list itself, which is null until setLines has been called.
         return Lines;
      }

      public void setLines(List<LinesBean> lines) {
         Lines = lines;
      }

      public static class LinesBean {
         /**
          * Phone starts as an empty string, so getPhone returns "" rather than null until a setter
          * stores another value.
          */
         private String Phone = "";
         private String UserCode;
         private String UserName;
         /**
          * Starts at 0 and is a plain int, so nothing here limits it to 0 and 1.
          */
         private int isSelect = 0;

         public int getIsSelect() {
            return isSelect;
         }

         public void setIsSelect(int isSelect) {
            this.isSelect = isSelect;
         }

         public String getPhone() {
            return Phone;
         }

         public String getUserCode() {
            return UserCode;
         }

         public String getUserName() {
            return UserName;
         }

         public void setPhone(String phone) {
            Phone = phone;
         }

         public void setUserCode(String userCode) {
            UserCode = userCode;
         }

         public void setUserName(String userName) {
            UserName = userName;
         }
      }
   }
}
