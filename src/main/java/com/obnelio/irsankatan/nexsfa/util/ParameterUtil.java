/*
 * Loads the salesman identity, the device id and the app settings from the local db_nexsfa
 * database into static fields, which the static getters then hand to the rest of the app.
 * refreshData runs three queries in a fixed order: the tbl_temp row gives the salesman and
 * division, these together with the phone's device id select the salesman row, and then the
 * parameter row supplies FTP, server and mode settings. All values are kept as strings exactly as
 * stored. Getters return null until a refresh has set a field, and a field keeps its previous
 * value when its query finds no row or the refresh fails first.
 */
package com.obnelio.irsankatan.nexsfa.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.telephony.TelephonyManager;

public class ParameterUtil {

    /**
     * Single database handle shared by all steps of refreshData; it is closed before each reopen,
     * at the end of a successful run, and in the catch block.
     */
    private static SQLiteDatabase mydb;
    private static String DBNAME;
    /**
     * Set from the tbl_temp row and reused as a filter for the salesman query.
     */
    private static String salesmanId;
    private static String salesmanType;
    /**
     * Read from TelephonyManager and used as the second filter of the salesman query.
     */
    private static String deviceId;
    /**
     * Set from the salesman row matched by salesman id, device id and division.
     */
    private static String datafeeddate;
    private static String salesmanDivision;
    /**
     * This and the fields down to interval are copied from the single parameter row with
     * _id_parameter '1'.
     */
    private static String iplocal;
    private static String ipnexcloud;
    private static String folderPath,ftpDirectory, ftpUsername, ftpPassword, ftpUrl;
    private static String gmt;
    private static String ipServer;
    private static String companyId;
    private static String branchId;
    private static String checkinMode;
    private static String principalID;
    private static String distributorID;
    private static String syncNexcloud;
    private static String syncPosition;

    private static String creditLimitMode, mustHaveList, radius, orderBySequence, allCustomerMustOrder, deviceMode, warningDeviance, timeout, interval;


    /**
     * Reads all three sources in order and overwrites the static fields; call it before the
     * getters, and again after the local tables change, because the fields are updated nowhere
     * else. Exceptions are caught and printed, not thrown, so callers cannot tell a failed refresh
     * from a successful one except by the values they get.
     */
    public static void refreshData(Context context){
        Cursor allrows = null;
        try{
            DBNAME = "db_nexsfa";
            mydb = context.openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE,null);
            // Only the row with _id_temp '1' is read, and only salesmanID and salesmanDivision are
            // copied from it.
            allrows  = mydb.rawQuery("SELECT * FROM tbl_temp where _id_temp = '1' ", null);
            Integer idx_salesmanID                  = allrows.getColumnIndex("salesmanID");
            Integer idx_salesmanName                = allrows.getColumnIndex("salesmanName");
            Integer idx_division                    = allrows.getColumnIndex("salesmanDivision");
            Integer idx_salesmanType                = allrows.getColumnIndex("salesmanType");
            Integer idx_customerID                  = allrows.getColumnIndex("customerID");
            Integer idx_customerName                = allrows.getColumnIndex("customerName");
            Integer idx_productID                   = allrows.getColumnIndex("productID");
            Integer idx_productName                 = allrows.getColumnIndex("productName");
            // With no matching row the loop is skipped and salesmanId and salesmanDivision keep
            // the values of an earlier refresh; with several rows the last one wins.
            if (allrows.moveToFirst()) {
                do {
                    salesmanId = allrows.getString(idx_salesmanID);
                    salesmanDivision = allrows.getString(idx_division);
                } while (allrows.moveToNext());
            }
            allrows.close();
            //GET DEVICE ID
            TelephonyManager tManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Any exception here or later, such as a missing permission, jumps to the catch block.
            // The remaining fields then keep their old values, and the catch block closes the
            // open cursor and database.
            deviceId = tManager.getDeviceId();

            // This step must come after the tbl_temp read and the device id lookup, because its
            // query is filtered by those three values.
            mydb.close();
            DBNAME = "db_nexsfa";
            mydb = context.openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE,null);
            allrows  = mydb.rawQuery("SELECT * FROM salesman where salesmanID = ? AND deviceID = ? AND divisionID = ?",
                    new String[]{String.valueOf(salesmanId), String.valueOf(deviceId), String.valueOf(salesmanDivision)});
            Integer idx_sales_type                = allrows.getColumnIndex("salesmanType");
            Integer idx_datafeeddate = allrows.getColumnIndex("datafeed_date");
            // As above, no match leaves salesmanType and datafeeddate unchanged, and several
            // matches keep the last row.
            if (allrows.moveToFirst()) {
                do {
                    salesmanType = allrows.getString(idx_sales_type);
                    datafeeddate = allrows.getString(idx_datafeeddate);
                } while (allrows.moveToNext());
            }
            allrows.close();

            mydb.close();
            DBNAME = "db_nexsfa";
            mydb = context.openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
            // Settings come from the one parameter row with id '1'; a column missing from the
            // table gives index -1 from getColumnIndex.
            allrows = mydb.rawQuery("SELECT * FROM parameter where _id_parameter = '1'", null);
            Integer idx_folder_path = allrows.getColumnIndex("folder_path");
            Integer idx_ftp_directory_param = allrows.getColumnIndex("ftp_directory");
            Integer idx_ftp_username_param = allrows.getColumnIndex("ftp_username");
            Integer idx_ftp_password_param = allrows.getColumnIndex("ftp_password");
            Integer idx_ftp_url = allrows.getColumnIndex("ftp_url");
            Integer idx_gmt = allrows.getColumnIndex("gmt");
            Integer idx_checkinmode = allrows.getColumnIndex("checkinmode");
            Integer idx_companyID = allrows.getColumnIndex("companyID");
            Integer idx_branchID = allrows.getColumnIndex("branchID");
            Integer idx_ipserver = allrows.getColumnIndex("ipserver");
            Integer idx_creditlimitmode = allrows.getColumnIndex("creditlimitmode");
            Integer idx_musthavelist = allrows.getColumnIndex("musthavelist");
            Integer idx_radius = allrows.getColumnIndex("radius");
            Integer idx_orderbysequence = allrows.getColumnIndex("orderbysequence");
            Integer idx_allcustomermustorder = allrows.getColumnIndex("allcustomermustorder");
            Integer idx_devicemode = allrows.getColumnIndex("devicemode");
            Integer idx_warningdeviance = allrows.getColumnIndex("warningdeviance");
            Integer idx_timeout = allrows.getColumnIndex("timeout");
            Integer idx_syncnexcloud = allrows.getColumnIndex("syncnexcloud");
            Integer idx_principalid = allrows.getColumnIndex("principalid");
            Integer idx_distributorid = allrows.getColumnIndex("distributorid");
            Integer idx_ipnexcloud = allrows.getColumnIndex("ipnexcloud");
            Integer idx_iplocal = allrows.getColumnIndex("iplocal");
            Integer idx_syncposition = allrows.getColumnIndex("syncposition");
            Integer idx_interval = allrows.getColumnIndex("interval");
            // If the parameter row is absent, every setting keeps its earlier value, or stays null
            // on a first run.
            if (allrows.moveToFirst()) {
                do {
                    folderPath = allrows.getString(idx_folder_path);
                    ftpDirectory = allrows.getString(idx_ftp_directory_param);
                    ftpUsername = allrows.getString(idx_ftp_username_param);
                    ftpPassword = allrows.getString(idx_ftp_password_param);
                    ftpUrl = allrows.getString(idx_ftp_url);
                    gmt = allrows.getString(idx_gmt);
                    checkinMode = allrows.getString(idx_checkinmode);
                    companyId = allrows.getString(idx_companyID);
                    branchId = allrows.getString(idx_branchID);
                    ipServer = allrows.getString(idx_ipserver);
                    creditLimitMode = allrows.getString(idx_creditlimitmode);
                    mustHaveList = allrows.getString(idx_musthavelist);
                    radius = allrows.getString(idx_radius);
                    orderBySequence = allrows.getString(idx_orderbysequence);
                    allCustomerMustOrder = allrows.getString(idx_allcustomermustorder);
                    deviceMode = allrows.getString(idx_devicemode);
                    warningDeviance = allrows.getString(idx_warningdeviance);
                    timeout = allrows.getString(idx_timeout);
                    syncNexcloud = allrows.getString(idx_syncnexcloud);
                    principalID = allrows.getString(idx_principalid);
                    distributorID = allrows.getString(idx_distributorid);
                    ipnexcloud = allrows.getString(idx_ipnexcloud);
                    iplocal = allrows.getString(idx_iplocal);
                    syncPosition = allrows.getString(idx_syncposition);
                    interval = allrows.getString(idx_interval);
                } while (allrows.moveToNext());
            }
            allrows.close();
            // The handle opened before each query is the same database, reopened after the
            // previous handle is closed.
            mydb.close();
        }
        catch(Exception e){
            // Depending on where the failure happened the cursor, the handle, or both may still be
            // open, so each is closed only if open; fields assigned before the failure keep their
            // new values.
            if (allrows != null && !allrows.isClosed()) allrows.close();
            if (mydb != null && mydb.isOpen()) mydb.close();
            e.printStackTrace();
        }
    }

    /**
     * Each getter returns the value stored by the most recent refreshData, without touching the
     * database itself.
     */
    public static String getSalesmanId() {
        return salesmanId;
    }

    public static String getSalesmanDivision() {
        return salesmanDivision;
    }

    public static String getSalesmanType() {
        return salesmanType;
    }

    /**
     * Comes from TelephonyManager.getDeviceId, not from the database.
     */
    public static String getDeviceId() {
        return deviceId;
    }

    public static String getFolderPath() {
        return folderPath;
    }

    /**
     * The FTP fields are returned as read from the parameter row.
     */
    public static String getFtpDirectory() {
        return ftpDirectory;
    }

    public static String getFtpUsername() {
        return ftpUsername;
    }

    public static String getFtpPassword() {
        return ftpPassword;
    }

    public static String getFtpUrl() {
        return ftpUrl;
    }

    public static String getGmt() {
        return gmt;
    }

    public static String getCheckinMode() {
        return checkinMode;
    }

    public static String getCompanyId() {
        return companyId;
    }

    public static String getBranchId() {
        return branchId;
    }

    public static String getIpServer() {
        return ipServer;
    }

    public static String getCreditLimitMode() {
        return creditLimitMode;
    }

    public static String getMustHaveList() {
        return mustHaveList;
    }

    public static String getRadius() {
        return radius;
    }

    public static String getOrderBySequence() {
        return orderBySequence;
    }

    public static String getAllCustomerMustOrder() {
        return allCustomerMustOrder;
    }

    public static String getDeviceMode() {
        return deviceMode;
    }

    public static String getWarningDeviance() {
        return warningDeviance;
    }

    public static String getTimeout() {
        return timeout;
    }

    public static String getSyncNexcloud() {
        return syncNexcloud;
    }

    public static String getPrincipalID() {
        return principalID;
    }

    public static String getDistributorID() {
        return distributorID;
    }

    public static String getIpnexcloud() {
        return ipnexcloud;
    }

    public static String getIplocal() {
        return iplocal;
    }

    /**
     * Comes from the salesman row, so it stays null if no salesman row has matched on any refresh.
     */
    public static String getDatafeeddate() {
        return datafeeddate;
    }

    public static String getSyncPosition(){
        return syncPosition;
    }

    /**
     * Like the other settings this is a raw string, so callers parse any number themselves.
     */
    public static String getInterval(){
        return interval;
    }
}
