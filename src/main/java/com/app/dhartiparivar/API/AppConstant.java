/*
 * Holds the server endpoint URLs the app requests, each built from MAIN_URL, plus an image base
 * URL and a shared Mat_id.
 */
package com.app.dhartiparivar.API;

public class AppConstant {

      public static String MAIN_URL = "http://appserver.example/app_api/";
      /**
       * Built once at class initialization, so reassigning MAIN_URL afterwards leaves these
       * unchanged.
       */
      public static String  MEMBER_LIST = MAIN_URL+"member_list";
      public static String  BUSINESS_MEMBER_LIST = MAIN_URL+"business_member_list";
      public static String  MATRIMONY_LIST = MAIN_URL+"matrimony_list";
      public static String  MATRIMONY_DETAIL = MAIN_URL+"matrimony_detail";
      public static String  business_list = MAIN_URL+"business_list";

      public static String MAT_IMAGE_URL = "http://appserver.example/uploads/user-image/";

      public  static String Mat_id= "";
}
