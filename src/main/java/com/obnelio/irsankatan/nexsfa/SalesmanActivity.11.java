package com.obnelio.irsankatan.nexsfa;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import java.util.ArrayList;

public class SalesmanActivity extends AppCompatActivity {

    private ProgressDialog pDialog;

    private String deviceID;
    private String salesmanID;
    private String divisionID;
    private String salesmanName;

    private int count_suksesorder = 0;
    private int count_suksesretur = 0;
    private int count_gagalorder = 0;
    private int count_gagalretur = 0;
    private int count_gagalordersudahimport = 0;

    private String suksesorder;
    private String suksesretur;
    private String suksesreceivable;
    private String suksesstock;
    private String suksesnewcustomer;
    private String suksesrcrgps;

    class UploadDetails extends AsyncTask<String, String, String> {

        @Override
        protected void onPostExecute(String file_url) {

            // The progress dialog is dismissed before the summary is built, so the two dialogs are
            // never on screen together.
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }

            // Eff Call is the number of entries returned by sorderhwhere(), which is shown next to
            // the plan and actual call counts.
            ArrayList<String> sOrderHWhere = sorderhwhere();
            int plan = countTargetCall();
            int act = countActualCall();

            // Html.fromHtml returns a Spanned, and string concatenation calls toString() on it, so
            // the red font markup is dropped and only the plain text reaches the dialog.
            String dialog = "Plan Call : " + plan
                    + "\r\nActual Call : " + act
                    + "\r\nEff Call : " + sOrderHWhere.size()
                    + "\r\nOrder sukses dikirim : " + count_suksesorder
                    + "\r\n"
                    + Html.fromHtml("<font color='#ff0000'>Order gagal sudah import : "+count_gagalordersudahimport+"</font>")
                    + "\r\n"
                    + Html.fromHtml("<font color='#ff0000'>Order gagal dikirim : "+count_gagalorder+"</font>")
                    + "\r\nRetur sukses dikirim : " + count_suksesretur
                    + "\r\nRetur gagal dikirim : " + count_gagalretur;

            // A status string that was never assigned is appended as the text "null", so each one
            // needs a value before this task finishes.
            dialog+="\r\n"+suksesorder;
            dialog+="\r\n"+suksesretur;
            dialog+="\r\n"+suksesnewcustomer;
            dialog+="\r\n"+suksesreceivable;
            dialog+="\r\n"+suksesrcrgps;
            dialog+="\r\n"+suksesstock;

            try{
                // The try guards against show() failing when the activity is no longer valid, for
                // example after it has been finished while the upload ran in the background.
                new AlertDialog.Builder(SalesmanActivity.this)
                        .setTitle("Send Data")
                        .setMessage(dialog)
                        .setNeutralButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                return;
                            }
                        }
                        ).show();
            }catch(Exception e){
                e.printStackTrace();
            }
        }

    }

    /**
     * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */

    public class SectionsPagerAdapter extends FragmentPagerAdapter {
        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Any position outside 0 to 4 returns null, so getCount() and the cases below must be
            // kept in step.
            Fragment fragment = null;
            // A fresh Bundle is made on each call, so the "type" key added for one chart page
            // never carries over to another page.
            Bundle data = new Bundle();
            data.putString("deviceID", deviceID);
            data.putString("salesmanID", salesmanID);
            data.putString("divisionID", divisionID);
            data.putString("salesmanName", salesmanName);
            switch (position) {
                case 0:
                    fragment = new SalesmanFragment1();
                    fragment.setArguments(data);
                    break;
                case 1:
                    fragment = new SalesmanFragment2();
                    fragment.setArguments(data);
                    break;
                case 2:
                    fragment = new SalesmanFragment3();
                    // All three chart pages share SalesmanFragment3, and the "type" argument alone
                    // (LW, TW or MTD) tells them apart.
                    data.putString("type", "LW");
                    fragment.setArguments(data);
                    break;
                case 3:
                    fragment = new SalesmanFragment3();
                    data.putString("type", "TW");
                    fragment.setArguments(data);
                    break;
                case 4:
                    fragment = new SalesmanFragment3();
                    data.putString("type", "MTD");
                    fragment.setArguments(data);
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // This count must match the cases in getItem() and getPageTitle(); position 4 is the
            // last one.
            return 5;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "Summary";
                case 1:
                    return "Performance";
                case 2:
                    return "Chart Last Week";
                case 3:
                    return "Chart This Week";
                case 4:
                    return "Chart MTD";
            }
            // This point is reached only for positions the adapter never asks for, so no tab title
            // is given.
            return null;
        }
    }
}
