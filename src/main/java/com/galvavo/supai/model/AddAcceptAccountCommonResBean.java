/*
 * Wraps a Result code, a Message and a Data object. Data carries an account id, bank name and icon
 * URL plus its own ResultCode and ErrorMsg, so a response can report a status at both levels.
 */
package com.galvavo.supai.model;

/**
 * 添加接收平台付款账户/修改账户信息 返回结果
 */

public class AddAcceptAccountCommonResBean {

   private DataBean Data;
   private String Message;
   private int Result;

   public DataBean getData() {
      return Data;
   }

   public void setData(DataBean Data) {
      this.Data = Data;
   }

   public String getMessage() {
      return Message;
   }

   public void setMessage(String Message) {
      this.Message = Message;
   }

   public int getResult() {
      return Result;
   }

   public void setResult(int Result) {
      this.Result = Result;
   }

   public static class DataBean {
      /**
       * BankName : 银行名
       * BankImageUrl : 银行图标Url
       * ErrorMsg : 错误信息
       */
      public int AccountId;//编号Id
      private String BankName;
      private String BankImageUrl;
      /**
       * Separate from the outer Result; this class does not tie the two values together.
       */
      private int ResultCode;
      private String ErrorMsg;

      public String getBankName() {
         return BankName;
      }

      public void setBankName(String BankName) {
         this.BankName = BankName;
      }

      public String getBankImageUrl() {
         return BankImageUrl;
      }

      public void setBankImageUrl(String BankImageUrl) {
         this.BankImageUrl = BankImageUrl;
      }

      public int getResultCode() {
         return ResultCode;
      }

      public void setResultCode(int ResultCode) {
         this.ResultCode = ResultCode;
      }

      public String getErrorMsg() {
         return ErrorMsg;
      }

      public void setErrorMsg(String ErrorMsg) {
         this.ErrorMsg = ErrorMsg;
      }
   }
}
