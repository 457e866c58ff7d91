/*
 * Holds a response status and a list of LangDataBeanData entries; the getter returns the stored
 * list itself, so changes a caller makes to it change this bean.
 */
package com.syleria.pmwelfareschemes.model.lang;

import java.util.ArrayList;

/**
 * Language DataBean
 */
public class LangDataBean {

   private String res_stat;
   private ArrayList<LangDataBeanData> res_data;


   public String getRes_stat() {
      return res_stat;
   }

   public void setRes_stat(String res_stat) {
      this.res_stat = res_stat;
   }

   public ArrayList<LangDataBeanData> getRes_data() {
      return res_data;
   }


   public void setRes_data(ArrayList<LangDataBeanData> res_data) {
      this.res_data = res_data;
   }
}
