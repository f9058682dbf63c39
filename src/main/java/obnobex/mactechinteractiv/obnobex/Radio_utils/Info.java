package obnobex.mactechinteractiv.obnobex.Radio_utils;

/**
 * Process-wide static settings. Any class can reassign them, and later reads see the last
 * assignment.
 */
public class Info {

    public static String StationURL = "http://stream.example/iphone/evolution/evolution.m3u";                       //Station Stream URL [Dont forget to add .m3u or .pls if its a .m3u or .pls link]
    public static String StationName = "Radio Evolution";
    public static String GooglePlayURL = "";                              //APP link for rate us and share
    public static String EmailId = "";                                    //Email id where you want the feedbacks to be sent
    public static String EmailSubject = "";                             //Email subject
    public static String WebviewURL = "";                                 //Url that you want to show in webview
    public static String MobileNo = "+15550100000";
    public static String metaDataNoti = "";


}
