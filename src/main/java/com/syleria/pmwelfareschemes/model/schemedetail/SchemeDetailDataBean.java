/*
 * Pairs a response status with one SchemeDetailData payload through plain accessors; each field
 * stays null until its setter is called.
 */
package com.syleria.pmwelfareschemes.model.schemedetail;

/**
 * Scheme Detail Data Bean
 */
public class SchemeDetailDataBean {

   private String res_stat;
   private SchemeDetailData res_data;


   public String getRes_stat() {
      return res_stat;
   }

   public void setRes_stat(String res_stat) {
      this.res_stat = res_stat;
   }

   public SchemeDetailData getRes_data() {
      return res_data;
   }


   public void setRes_data(SchemeDetailData res_data) {
      this.res_data = res_data;
   }
}
