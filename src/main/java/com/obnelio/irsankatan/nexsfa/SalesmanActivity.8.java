package com.obnelio.irsankatan.nexsfa;

import android.os.AsyncTask;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import com.obnelio.irsankatan.nexsfa.aes.AES;
import com.obnelio.irsankatan.nexsfa.helper.Helper;
import com.obnelio.irsankatan.nexsfa.util.ParameterUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class SalesmanActivity extends AppCompatActivity {

    // Array untuk Select Statement
    ArrayList<String> array_orderh_salesNomorOrder = new ArrayList();
    ArrayList<String> array_orderh_customerID = new ArrayList();
    ArrayList<String> array_orderh_salesmanID = new ArrayList();
    ArrayList<String> array_orderh_divisionID = new ArrayList();
    ArrayList<String> array_orderh_tanggal = new ArrayList();
    ArrayList<String> array_orderh_checkintime = new ArrayList();
    ArrayList<String> array_orderh_holdtimeStart = new ArrayList();
    ArrayList<String> array_orderh_holdtimeStop = new ArrayList();
    ArrayList<String> array_orderh_checkouttime = new ArrayList();
    ArrayList<String> array_orderh_isHold = new ArrayList();
    ArrayList<String> array_orderh_lamakredit = new ArrayList();
    ArrayList<String> array_orderh_customerName = new ArrayList();
    ArrayList<String> array_orderh_address = new ArrayList();
    ArrayList<String> array_orderh_latitudein = new ArrayList();
    ArrayList<String> array_orderh_longitudein = new ArrayList();
    ArrayList<String> array_orderh_latitudeout = new ArrayList();
    ArrayList<String> array_orderh_longitudeout = new ArrayList();
    ArrayList<String> array_orderh_deviceID = new ArrayList();
    ArrayList<String> array_orderh_sudahPhoto = new ArrayList();
    ArrayList<String> array_orderh_sudahBarcode = new ArrayList();
    ArrayList<String> array_orderh_sudahNFC = new ArrayList();
    ArrayList<String> array_orderh_kodeTC = new ArrayList();
    ArrayList<String> array_orderh_orderType = new ArrayList();
    ArrayList<String> array_orderh_discountNota = new ArrayList();
    ArrayList<String> array_orderh_orderDeviance = new ArrayList();
    ArrayList<String> array_orderh_isNOO = new ArrayList();
    ArrayList<String> array_orderh_isRoutePlan = new ArrayList();
    ArrayList<String> array_orderh_status = new ArrayList();
    ArrayList<String> array_orderh_keterangan = new ArrayList();

    ArrayList<String> array_orderd_salesNomorOrder = new ArrayList();
    ArrayList<String> array_orderd_productID = new ArrayList();
    ArrayList<String> array_orderd_productName = new ArrayList();
    ArrayList<String> array_orderd_uom1 = new ArrayList();
    ArrayList<String> array_orderd_uom2 = new ArrayList();
    ArrayList<String> array_orderd_uom3 = new ArrayList();
    ArrayList<String> array_orderd_uom4 = new ArrayList();
    ArrayList<String> array_orderd_uom1qty = new ArrayList();
    ArrayList<String> array_orderd_uom2qty = new ArrayList();
    ArrayList<String> array_orderd_uom3qty = new ArrayList();
    ArrayList<String> array_orderd_uom4qty = new ArrayList();
    ArrayList<String> array_orderd_sellingPrice = new ArrayList();
    ArrayList<String> array_orderd_lineDiscount = new ArrayList();
    ArrayList<String> array_orderd_freeGood = new ArrayList();

    ArrayList<String> array_returh_salesNomorRetur = new ArrayList();
    ArrayList<String> array_returh_customerID = new ArrayList();
    ArrayList<String> array_returh_salesmanID = new ArrayList();
    ArrayList<String> array_returh_divisionID = new ArrayList();
    ArrayList<String> array_returh_tanggal = new ArrayList();
    ArrayList<String> array_returh_checkintime = new ArrayList();
    ArrayList<String> array_returh_holdtimeStart = new ArrayList();
    ArrayList<String> array_returh_holdtimeStop = new ArrayList();
    ArrayList<String> array_returh_checkouttime = new ArrayList();
    ArrayList<String> array_returh_isHold = new ArrayList();
    ArrayList<String> array_returh_lamakredit = new ArrayList();
    ArrayList<String> array_returh_customerName = new ArrayList();
    ArrayList<String> array_returh_address = new ArrayList();
    ArrayList<String> array_returh_latitudein = new ArrayList();
    ArrayList<String> array_returh_longitudein = new ArrayList();
    ArrayList<String> array_returh_latitudeout = new ArrayList();
    ArrayList<String> array_returh_longitudeout = new ArrayList();
    ArrayList<String> array_returh_deviceID = new ArrayList();
    ArrayList<String> array_returh_sudahPhoto = new ArrayList();
    ArrayList<String> array_returh_sudahBarcode = new ArrayList();

    private String suksesorder, suksesretur, suksesnewcustomer, suksesrcrgps, suksesreceivable, suksesstock;

    /**
     * Builds the whole output feed in the background and writes it to one text file. Each record
     * is one "SFA|<type>|value|...|END" line ending in CRLF.
     */
    class CreateFile extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            try {
                // Money fields in receivable lines get at most two decimals, rounded, with
                // trailing zeros dropped. For example, 1500.50 is written as "1500.5" and 12.345
                // as "12.35".
                DecimalFormat df = new DecimalFormat("#.##");
                // One cipher instance is shared by every record. Only customer IDs (order, retur,
                // receivable) are encrypted, each with key size 256.
                AES x = new AES();

                /* BODY */
                String isi_order = "";
                String isi_retur = "";
                String isi_newcustomer = "";
                String isi_rcrgps = "";
                String isi_receivable = "";
                String isi_stock = "";

                /* HEADER */
                String header = "SFA|documentStart|" + ParameterUtil.getDatafeeddate() + "|END\r\n"
                        + "SFA|documentCheck|salesmanID|" + ParameterUtil.getSalesmanId() + "|END\r\n";

                /* isi_order */
                suksesorder = "";
                // The success flags are reset to "" before each section. They only get a message
                // when the section's select returns no rows.
                selectorderh();
                System.out.println("size SO :" + array_orderh_salesNomorOrder.size());

                // Every array_orderh_* list is indexed by i in parallel. They must all have the
                // same size as array_orderh_salesNomorOrder, or get(i) throws and the outer catch
                // drops the whole file.
                if (array_orderh_salesNomorOrder.size() > 0){
                    for (int i = 0 ; i < array_orderh_salesNomorOrder.size() ; i++){
                        String feed2 = "";
                        // The order key sent is the order number followed by the date with its
                        // dashes removed. For example, a "yyyy-MM-dd" tanggal becomes "yyyyMMdd"
                        // appended to the number.
                        String tgl = array_orderh_tanggal.get(i).replaceAll("-","");
                        String feed = "SFA|order|value|" + ParameterUtil.getCompanyId() + "|" + ParameterUtil.getBranchId() + "|"
                                + array_orderh_salesNomorOrder.get(i) + tgl + "|"
                                + x.encrypt(array_orderh_customerID.get(i),256) + "|"
                                + array_orderh_salesmanID.get(i) + "|"
                                + array_orderh_divisionID.get(i) + "|"
                                + array_orderh_tanggal.get(i) + "|"
                                + array_orderh_checkintime.get(i) + "|"
                                + array_orderh_holdtimeStart.get(i) + "|"
                                + array_orderh_holdtimeStop.get(i) + "|"
                                + array_orderh_checkouttime.get(i) + "|"
                                + array_orderh_isHold.get(i) + "|"
                                + array_orderh_lamakredit.get(i) + "|"
                                + array_orderh_customerName.get(i) + "|"
                                + array_orderh_address.get(i) + "|"
                                + array_orderh_latitudein.get(i) + "|"
                                + array_orderh_longitudein.get(i) + "|"
                                + array_orderh_latitudeout.get(i) + "|"
                                + array_orderh_longitudeout.get(i) + "|"
                                + array_orderh_deviceID.get(i) + "|"
                                + array_orderh_sudahPhoto.get(i) + "|"
                                + array_orderh_sudahBarcode.get(i) + "|"
                                + array_orderh_sudahNFC.get(i) + "|"
                                + array_orderh_kodeTC.get(i) + "|"
                                + array_orderh_orderType.get(i) + "|"
                                + array_orderh_discountNota.get(i) + "|"
                                + array_orderh_orderDeviance.get(i) + "|"
                                + array_orderh_isNOO.get(i) + "|"
                                + array_orderh_isRoutePlan.get(i) + "|"
                                + array_orderh_status.get(i) + "|"
                                + array_orderh_keterangan.get(i)+ "|END";

                        // The detail arrays are read only after this call, so they must hold just
                        // the lines of the current order number.
                        selectorderd(array_orderh_salesNomorOrder.get(i));
                        if (array_orderd_productID.size() > 0) {
                            for (int a = 0; a < array_orderd_productID.size(); a++) {
                                // Each new detail is put in front of the ones already built, so
                                // the detail lines come out in reverse of their select order. Each
                                // detail ends with "~END^".
                                feed2 = ParameterUtil.getCompanyId() + "~" + ParameterUtil.getBranchId() + "~"
                                        + array_orderd_salesNomorOrder.get(a) + tgl + "~"
                                        + array_orderd_productID.get(a) + "~"
                                        + array_orderd_productName.get(a) + "~"
                                        + array_orderd_uom1.get(a) + "~"
                                        + array_orderd_uom2.get(a) + "~"
                                        + array_orderd_uom3.get(a) + "~"
                                        + array_orderd_uom4.get(a) + "~"
                                        + array_orderd_uom1qty.get(a) + "~"
                                        + array_orderd_uom2qty.get(a) + "~"
                                        + array_orderd_uom3qty.get(a) + "~"
                                        + array_orderd_uom4qty.get(a) + "~"
                                        + array_orderd_sellingPrice.get(a) + "~"
                                        + array_orderd_lineDiscount.get(a) + "~"
                                        + array_orderd_freeGood.get(a) + "~END^"
                                        + feed2;

                            }
                        }
                        // Header and details are joined by "#". An order with no detail rows is
                        // still written, with nothing after the "#".
                        feed = feed + "#" + feed2 + "\r\n";

                        isi_order  = isi_order + feed;
                    }

                } else{
                    suksesorder = "Order tidak ada data";
                }
                /* isi_order END */

                /* isi_retur */
                suksesretur = "";
                // Unlike orders, a retur header is emitted only when it has at least one detail
                // row. A retur with no details leaves no line at all.
                selectreturh();
                System.out.println("size SRO :" + array_returh_salesNomorRetur.size());

                if (array_returh_salesNomorRetur.size() > 0){
                    for (int i = 0 ; i < array_returh_salesNomorRetur.size() ; i++){
                        System.out.println("1" + array_returh_salesNomorRetur.get(i));
                        System.out.println("2" + array_returh_customerID.get(i));;
                        selectreturd(array_returh_salesNomorRetur.get(i));
                        System.out.println("size SROD :" + array_returd_productID.size());
                        String feedr2 = "";
                        if (array_returd_productID.size() > 0) {
                            // Same key rule as for orders: the retur number followed by the
                            // dashless date.
                            String tgl = array_returh_tanggal.get(i).replaceAll("-","");
                            String feedr = "SFA|retur|value|" + ParameterUtil.getCompanyId() + "|" + ParameterUtil.getBranchId() + "|"
                                    + array_returh_salesNomorRetur.get(i) + tgl + "|"
                                    + x.encrypt(array_returh_customerID.get(i),256) + "|"
                                    + array_returh_salesmanID.get(i) + "|"
                                    + array_returh_divisionID.get(i) + "|"
                                    + array_returh_tanggal.get(i) + "|"
                                    + array_returh_checkintime.get(i) + "|"
                                    + array_returh_holdtimeStart.get(i) + "|"
                                    + array_returh_holdtimeStop.get(i) + "|"
                                    + array_returh_checkouttime.get(i) + "|"
                                    + array_returh_isHold.get(i) + "|"
                                    + array_returh_lamakredit.get(i) + "|"
                                    + array_returh_customerName.get(i) + "|"
                                    + array_returh_address.get(i) + "|"
                                    + array_returh_latitudein.get(i) + "|"
                                    + array_returh_longitudein.get(i) + "|"
                                    + array_returh_latitudeout.get(i) + "|"
                                    + array_returh_longitudeout.get(i) + "|"
                                    + array_returh_deviceID.get(i) + "|"
                                    + array_returh_sudahPhoto.get(i) + "|"
                                    + array_returh_sudahBarcode.get(i) + "|"
                                    + array_returh_sudahNFC.get(i) + "|"
                                    + array_returh_kodeTC.get(i) + "|"
                                    + array_returh_orderType.get(i) + "|"
                                    + array_returh_discountNota.get(i) + "|"
                                    + array_returh_status.get(i) + "|"
                                    + array_returh_keterangan.get(i)+ "|END";

                            // As with orders, details are prepended, so they appear in reverse
                            // order, each ending with "~END^".
                            for (int a = 0; a < array_returd_productID.size(); a++) {
                                feedr2 = ParameterUtil.getCompanyId() + "~" + ParameterUtil.getBranchId() + "~"
                                        + array_returd_salesNomorRetur.get(a) + tgl + "~"
                                        + array_returd_productID.get(a) + "~"
                                        + array_returd_productName.get(a) + "~"
                                        + array_returd_uom1.get(a) + "~"
                                        + array_returd_uom2.get(a) + "~"
                                        + array_returd_uom3.get(a) + "~"
                                        + array_returd_uom4.get(a) + "~"
                                        + array_returd_uom1qty.get(a) + "~"
                                        + array_returd_uom2qty.get(a) + "~"
                                        + array_returd_uom3qty.get(a) + "~"
                                        + array_returd_uom4qty.get(a) + "~"
                                        + array_returd_sellingPrice.get(a) + "~"
                                        + array_returd_lineDiscount.get(a) + "~"
                                        + array_returd_freeGood.get(a)+ "~END^"
                                        + feedr2;
                            }

                            // Retur lines use the same "header#details" shape as order lines.
                            feedr = feedr + "#" + feedr2 + "\r\n";

                            isi_retur = isi_retur + feedr;
                        }
                    }
                } else{
                    suksesretur = "Retur tidak ada data";
                }
                /* isi_retur END */

                /* isi_newcustomer */
                suksesnewcustomer = "";
                selectnewcustomer();
                System.out.println("size newcust :" + array_nc_customerID.size());
                // New customer lines have no detail part. Fields are written in the fixed order
                // below, and the customer ID is not encrypted here.
                if (array_nc_customerID.size() > 0) {
                    for (int i = 0 ; i < array_nc_customerID.size() ; i++){
                        String feednc = "SFA|newcustomer|value|" + ParameterUtil.getCompanyId() + "|" + ParameterUtil.getBranchId() + "|"
                                + array_nc_deviceID.get(i) + "|"
                                + array_nc_salesmanID.get(i) + "|"
                                + array_nc_divisionID.get(i) + "|"
                                + array_nc_customerID.get(i) + "|"
                                + array_nc_customerName.get(i) + "|"
                                + array_nc_address.get(i) + "|"
                                + array_nc_cityName.get(i) + "|"
                                + array_nc_phone.get(i) + "|"
                                + array_nc_latitude.get(i) + "|"
                                + array_nc_longitude.get(i) + "|"
                                + array_nc_areaID.get(i) + "|"
                                + array_nc_subareaID.get(i) + "|"
                                + array_nc_channelID.get(i) + "|"
                                + array_nc_subchannelID.get(i) + "|"
                                + array_nc_groupID.get(i) + "|"
                                + array_nc_categoryID.get(i) + "|"
                                + array_nc_storeStatusID.get(i) + "|"
                                + array_nc_storeLocationID.get(i) + "|"
                                + array_nc_topID.get(i)
                                + "|END" + "\r\n";

                        isi_newcustomer = isi_newcustomer + feednc;
                    }
                } else{
                    suksesnewcustomer = "New Customer tidak ada data";
                }
                /* isi_newcustomer END */

                /* isi_rcrgps */
                suksesrcrgps = "";
                selectcustomer();
                System.out.println("size rcrgps :" + array_cust_customerID.size());
                // One rcrgps line per customer, holding only the ID and its coordinates.
                if (array_cust_customerID.size() > 0) {
                    for (int i = 0 ; i < array_cust_customerID.size() ; i++){
                        String feedgps =
                                "SFA|rcrgps|value|" + ParameterUtil.getCompanyId() + "|" + ParameterUtil.getBranchId() + "|"
                                        + array_cust_customerID.get(i) + "|"
                                        + array_cust_latitude.get(i) + "|"
                                        + array_cust_longitude.get(i)
                                        + "|END" + "\r\n";

                        isi_rcrgps = isi_rcrgps + feedgps;
                    }
                } else{
                    suksesrcrgps = "Record GPS tidak ada data";
                }
                /* isi_rcrgps END */

                /* isi_receivable */
                suksesreceivable = "";
                selectreceivable();
                System.out.println("size rcv :" + array_rcv_documentType.size());
                // Each amount field goes through new BigDecimal. A null or non-numeric string
                // throws, and the outer catch then abandons the whole file, so no partial output
                // is written.
                if (array_rcv_documentType.size() > 0) {
                    for (int i = 0; i < array_rcv_documentType.size(); i++) {
                        String feedrcv =
                                "SFA|receivable|value|" + ParameterUtil.getCompanyId() + "|" + ParameterUtil.getBranchId() + "|"
                                        + array_rcv_salesmanID.get(i) + "|"
                                        + array_rcv_deviceID.get(i) + "|"
                                        + array_rcv_documentType.get(i) + "|"
                                        + array_rcv_divisionID.get(i) + "|"
                                        + array_rcv_divisionName.get(i) + "|"
                                        + array_rcv_paymentDate.get(i) + "|"
                                        + array_rcv_remark.get(i) + "|"
                                        + array_rcv_documentNumber.get(i) + "|"
                                        + x.encrypt(array_rcv_customerID.get(i),256) + "|"
                                        + array_rcv_customerName.get(i) + "|"
                                        + df.format(new BigDecimal(array_rcv_amount.get(i))) + "|"
                                        + df.format(new BigDecimal(array_rcv_amountDue.get(i))) + "|"
                                        + df.format(new BigDecimal(array_rcv_cashPay.get(i))) + "|"
                                        + df.format(new BigDecimal(array_rcv_giroPay.get(i))) + "|"
                                        + array_rcv_giroNo.get(i) + "|"
                                        + array_rcv_giroBank.get(i) + "|"
                                        + array_rcv_giroDueDate.get(i) + "|"
                                        + df.format(new BigDecimal(array_rcv_giroValue.get(i))) + "|"
                                        + df.format(new BigDecimal(array_rcv_transfer.get(i))) + "|"
                                        + array_rcv_transferBank.get(i) + "|"
                                        + df.format(new BigDecimal(array_rcv_adjustment.get(i))) + "|"
                                        + array_rcv_adjustmentRemark.get(i) + "|"
                                        + df.format(new BigDecimal(array_rcv_returPay.get(i))) + "|"
                                        + array_rcv_collectionListDocNumber.get(i) + "|"
                                        + array_rcv_collectCounter.get(i) + "|"
                                        + array_rcv_status.get(i)
                                        + "|END" + "\r\n";

                        isi_receivable = isi_receivable + feedrcv;
                    }
                } else{
                    suksesreceivable = "Receivable tidak ada data";
                }
                /* isi_receivable END */

                /* isi_stock */
                suksesstock = "";
                selectstock();
                System.out.println("size stock :" + ar_stock_productCode.size());
                // The device ID and the datafeed date come from ParameterUtil, not from the stock
                // rows. Every stock line in one file therefore carries the same values for both.
                if (ar_stock_productCode.size() > 0) {
                    for (int i = 0 ; i < ar_stock_productCode.size() ; i++) {
                        String feedstock =
                                "SFA|stock|value|" + ParameterUtil.getCompanyId() + "|" + ParameterUtil.getBranchId() + "|"
                                        + ParameterUtil.getDeviceId() + "|"
                                        + ar_stock_divisionID.get(i) + "|"
                                        + ar_stock_salesmanID.get(i) + "|"
                                        + ar_stock_customerID.get(i) + "|"
                                        + ar_stock_productCode.get(i) + "|"
                                        + ParameterUtil.getDatafeeddate() + "|"
                                        + ar_stock_qtyPcs.get(i) + "|"
                                        + "END" + "\r\n";

                        isi_stock = isi_stock + feedstock;
                    }
                } else{
                    suksesstock = "Stock tidak ada data";
                }
                /* isi_stock END */

                /* EOF */
                String isi_file = header + isi_order + isi_retur + isi_newcustomer + isi_rcrgps + isi_receivable + isi_stock;
                /* EOF END */


                File file;
                BufferedWriter writer;
                try {
                    // The path is <external storage>/<folder path>/NX2OUTPUT/<datafeed date>.TXT.
                    // FileWriter overwrites an existing file of that name and fails if the folder
                    // does not exist.
                    file = new File(Environment.getExternalStorageDirectory(), ParameterUtil.getFolderPath()+"/NX2OUTPUT/" + ParameterUtil.getDatafeeddate() + ".TXT");
                    writer = new BufferedWriter(new FileWriter(file));
                    writer.write(isi_file);
                    writer.flush();
                    writer.close();
                    // This message is printed only when write and close finished without an
                    // exception.
                    System.out.println("File " + ParameterUtil.getDatafeeddate() + ".txt berhasil dibuat");
                } catch (Exception ex) {
                    // A write failure is logged with its full stack trace through Helper.writeLog.
                    // It is not rethrown, so the task still ends normally.
                    StringWriter sw = new StringWriter();
                    ex.printStackTrace(new PrintWriter(sw));
                    String stacktrace = sw.toString();
                    Helper.writeLog(SalesmanActivity.this, stacktrace, Nexile.COMPANY_NAME);
                }


            } catch (Exception ex) {
                // Any failure while building records lands here and is logged. Nothing is written
                // for that run.
                StringWriter sw = new StringWriter();
                ex.printStackTrace(new PrintWriter(sw));
                String stacktrace = sw.toString();
                Helper.writeLog(SalesmanActivity.this, stacktrace, Nexile.COMPANY_NAME);
            }
            // The result is always null, so callers cannot learn from the return value whether the
            // file was made.
            return null;
        }

    }
}
