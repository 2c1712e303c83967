/*
 * Static helpers that build an AlertDialog, store and read one value in the private "user"
 * SharedPreferences file, map an id string to a drawable, and check for an active network.
 * saveShare and getShare pick the value type from a code (1 String, 2 Boolean, 3 Long, 4 int, 5
 * float), so a key must be written and read with the same code.
 */
package com.tellalor.hnq.metoo.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.tellalor.hnq.metoo.R;

public class Utiltool {

    /**
     *   自定义dialog
     */
    public static Dialog showDialog(Context context, View v,String title,String msg){
        // The dialog is only created, not shown; the caller must call show.
        Dialog dialog= new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setView(v)
                .setIcon(R.drawable.logo_uidemo)
                .create();
        return dialog;
    }

    /**
     *   share数据存取
     */
     public static void saveShare(Context c,int type,String key,Object obj){
         // obj must be the boxed type that matches the code, or the cast throws
         // ClassCastException; an unknown code writes nothing, but commit still runs
         // synchronously.
         SharedPreferences.Editor edit=c.getSharedPreferences("user", Context.MODE_PRIVATE).edit();
         switch (type){
             case 1://String
                 edit.putString(key,(String) obj);
                 break;
             case 2://Boolean
                 edit.putBoolean(key,(Boolean)obj);
                 break;
             case 3://Long
                 edit.putLong(key,(Long)obj);
                 break;
             case 4://int
                 edit.putInt(key,(Integer)obj);
                 break;
             case 5://float
                 edit.putFloat(key,(Float)obj);
                 break;
         }
         edit.commit();
     }

    /**
     * A missing key yields the default for its code: "", false, 0, 0 or 0f; an unknown code
     * returns null.
     */
    public static Object getShare(Context c,int type,String key){
        SharedPreferences share=c.getSharedPreferences("user", Context.MODE_PRIVATE);
        Object obj=null;
        switch (type){
            case 1:
                obj=share.getString(key,"");
                break;
            case 2:
                obj=share.getBoolean(key,false);
                break;
            case 3:
                obj=share.getLong(key,0);
                break;
            case 4:
                obj=share.getInt(key,0);
                break;
            case 5:
                obj=share.getFloat(key, 0f);
                break;
        }
        return obj;
    }
    public static int  getImage(String cityid){
        int drawid;
        // The numeric prefix is only parsed; every id maps to the same icon
        String[] arr=cityid.split("\\.");
        // Input without a dot keeps the whole string in arr[0]; any prefix other than "nothing"
        // that is not an integer makes parseInt throw NumberFormatException.
        if((arr[0].equals("nothing"))){
            drawid=R.drawable.logo_uidemo;
        }else{
            Integer.parseInt(arr[0]);
            drawid=R.drawable.logo_uidemo;
        }
        return drawid;
    }

    public static boolean isconnect(Context c){
        ConnectivityManager connectivityManager = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        // When there is no active network, getActiveNetworkInfo returns null, which gives false.
        if (activeNetInfo != null&&activeNetInfo.isAvailable()){
            return true;
        }else {
            return false;
        }
    }


}
