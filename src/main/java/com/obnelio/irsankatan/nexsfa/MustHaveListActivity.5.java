package com.obnelio.irsankatan.nexsfa;
import android.bluetooth.BluetoothDevice;
import android.graphics.Color;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.Toast;

import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.iconics.IconicsDrawable;
import com.obnelio.irsankatan.nexsfa.pockdata.PocketPos;
import com.obnelio.irsankatan.nexsfa.util.DateUtil;
import com.obnelio.irsankatan.nexsfa.util.Printer;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class MustHaveListActivity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    public static String salesmanType;
    public static double tot_pembelian1;
    public static String companyName = "";
    public static String branchAddress1 = "";
    public static String branchPhone = "";
    public static String companyNPWP = "";
    private static dotthree dot3 = new dotthree();

    private Button mConnectBtn;
    private Button mPrintReceiptBtn;
    private Spinner mDeviceSp;
    private Button mEnableBtn;

    private P25Connector mConnector;

    String str_customerAddress;
    String str_customerID;
    String str_customerName;
    String str_customerPhone;
    String str_temp_customerID;
    String str_temp_salesmanDivision;
    String str_temp_salesmanName;

    private String appname = "NexMile";

    ArrayList<String> ar_sales_no_order = new ArrayList<>();
    ArrayList<String> ar_prod_name = new ArrayList<>();
    ArrayList<String> ar_prod_packaging = new ArrayList<>();
    ArrayList<String> ar_prod_freegood = new ArrayList<>();
    ArrayList<String> ar_uom1 = new ArrayList<>();
    ArrayList<String> ar_uom2 = new ArrayList<>();
    ArrayList<String> ar_uom3 = new ArrayList<>();
    ArrayList<String> ar_uom4 = new ArrayList<>();
    ArrayList<String> ar_qtyuom1 = new ArrayList<>();
    ArrayList<String> ar_qtyuom2 = new ArrayList<>();
    ArrayList<String> ar_qtyuom3 = new ArrayList<>();
    ArrayList<String> ar_qtyuom4 = new ArrayList<>();
    ArrayList<String> ar_selling_price = new ArrayList<>();
    ArrayList<String> ar_hrg_sebelum_diskon = new ArrayList<>();
    ArrayList<String> ar_diskon = new ArrayList<>();

    ArrayList<String> ar_diskonpersenataurupiah = new ArrayList<>();

    private ArrayList<BluetoothDevice> mDeviceList = new ArrayList<BluetoothDevice>();
    int countItems=0;

    ArrayList<String> oh_tanggal = new ArrayList<>();
    ArrayList<String> oh_checkintime = new ArrayList<>();

    public void printStruk() {
        // Order matters: the order rows are loaded first and the discounts computed after, before
        // any of the lists or tot_pembelian1 are read below.
        selectOrderd();
        perhitunganDiskon();

        // Formats with at most two decimals and no forced integer digit, e.g. 1500.5 becomes
        // "1500.5" and 0.25 becomes ".25".
        DecimalFormat df = new DecimalFormat( ".##" );

        // status is always "1" here, so only the second layout below runs; the "0" branch differs
        // by field labels and extra blank lines.
        String status = "1";

        String titleStr0 = " \n";
        StringBuilder companyStr = new StringBuilder();

        StringBuilder customerStr = new StringBuilder();

        long milis = System.currentTimeMillis();
        String date = DateUtil.timeMilisToString(milis, "dd-MM-yyyy / HH:mm:ss");

        StringBuilder transactionHeadStr = new StringBuilder();
        StringBuilder transactionDetailStr = new StringBuilder();

        String totalItemStr = "";
        String message2 = "";
        if (status.equals("0")) {
            companyStr.append(companyName + "\n");
            companyStr.append(branchAddress1 + "\n");
            companyStr.append("Tlp. " + branchPhone + "\n");
            companyStr.append("NPWP : " + companyNPWP + "\n");

            customerStr.append("Pelanggan : " + str_customerID + "\n");
            customerStr.append(str_customerName + "\n");
            customerStr.append(str_customerAddress + "\n");
            customerStr.append(str_customerPhone + "\n");
            transactionHeadStr.append("No.Doc   : " + salesmanType+str_temp_customerID+str_temp_salesmanDivision + "\n");
            transactionHeadStr.append("Salesman : " + str_temp_salesmanName + "\n");
            // Only the first entry of oh_tanggal and oh_checkintime is used; both lists must be
            // non-empty when printing.
            transactionHeadStr.append("Tanggal  : " + oh_tanggal.get(0) + "/" + oh_checkintime.get(0) + "\n");
            transactionDetailStr.append("Nama    QTY   Harga/Krt    Total\n");
            // Every ar_ list is read with the same index c, so each must hold at least as many
            // entries as ar_sales_no_order, or get() throws IndexOutOfBoundsException.
            for (int c = 0; c < this.ar_sales_no_order.size(); c++) {
                String freegood = "";
                String subtotl = ""+ar_hrg_sebelum_diskon.get(c)+"";
                // Both "Y" and "FG" mark a free good; its printed subtotal becomes "0" while the
                // unit price line still shows the selling price.
                if (this.ar_prod_freegood.get(c).equals("Y")||this.ar_prod_freegood.get(c).equals("FG")) {
                    freegood = "FG";
                    subtotl="0";
                }
                transactionDetailStr.append("" + this.ar_prod_name.get(c) + " " + this.ar_prod_packaging.get(c) + " " + freegood + "\n");

                transactionDetailStr.append("  " + this.ar_qtyuom1.get(c) + " " +
                        this.ar_uom1.get(c) + "|" +
                        this.ar_qtyuom2.get(c) + " " +
                        this.ar_uom2.get(c) + "|" +
                        this.ar_qtyuom3.get(c) + " " +
                        this.ar_uom3.get(c) + "|" +
                        this.ar_qtyuom4.get(c) + " " +
                        this.ar_uom4.get(c) + "\n");

                System.out.println("dot3.convert(String.valueOf(ar_selling_price.get(c))) : "+dot3.convert(String.valueOf(ar_selling_price.get(c))));

                System.out.println("dot3.convert(String.valueOf(ar_selling_price.get(c))).length() : "+dot3.convert(String.valueOf(ar_selling_price.get(c))).length());
                System.out.println("dot3.convert(String.valueOf(ar_hrg_sebelum_diskon.get(c))) : "+ar_hrg_sebelum_diskon.get(c));
                System.out.println("dot3.convert(String.valueOf(ar_hrg_sebelum_diskon.get(c))).length() : "+subtotl.length());

                // padding so the price line fills the receipt width
                int jumlahspasi2 = 23-dot3.convert(String.valueOf(ar_selling_price.get(c))).length()-ar_uom1.get(c).length()-subtotl.length();
                System.out.println("jumlahspasi2 : "+jumlahspasi2);
                String spasi2="";

                for (int x = 0;x<jumlahspasi2;x++){
                    spasi2=spasi2+" ";
                }
                transactionDetailStr.append("  Rp." + dot3.convert(String.valueOf(ar_selling_price.get(c))) + "/" +ar_uom1.get(c)+""+spasi2+ "Rp." + subtotl + "\n");

                String diskon = "";
                // Values under 100 are printed as a percentage and 100 or more as a rupiah amount.
                // Integer.parseInt throws NumberFormatException on a non-integer string such as
                // "10.5" or an empty entry, which stops the whole receipt.
                if (Integer.parseInt(ar_diskon.get(c)) < 100) {
                    diskon = "(" + ar_diskon.get(c) + "%) ";
                }else {
                    diskon = "(Rp." + ar_diskon.get(c) + ")";
                }

                // Same 23-column rule for the discount line: the label and the amount in brackets
                // are pushed apart, and a negative count gives no padding.
                int jumlahspasi = 23-diskon.length()-ar_diskonpersenataurupiah.get(c).length();
                String spasi="";

                for (int x = 0;x<jumlahspasi;x++){
                    spasi=spasi+" ";
                }

                // A zero discount prints no discount line, but the label and padding above are
                // still built for it.
                if (Integer.parseInt(ar_diskon.get(c)) > 0) {
                    transactionDetailStr.append("  DISC " +diskon+ spasi +"("+ ar_diskonpersenataurupiah.get(c) + ")\n");
                }
            }

            // new BigDecimal(double) throws on NaN or infinity; any failure here prints a total of
            // "Rp. 0" instead of aborting the receipt.
            try{
                totalItemStr = "Total " + countItems + " items : Rp." + dot3.convert(String.valueOf(df.format(new BigDecimal(tot_pembelian1)))) + "\n";
            }catch (Exception e){
                totalItemStr = "Total " + countItems + " items : Rp. "+0 + "\n";
            }

            message2 = "Terima Kasih Atas Pembelian Anda\n" +
                    "Barang yg sudah dibeli tidak dpt ditukar / dikembalikan.\n" + appname + " " + date + "\n\n";
        } else if (status.equals("1")) {

            companyStr.append(companyName + "\n");
            companyStr.append(branchAddress1 + "\n");
            companyStr.append("Tlp. " + branchPhone + "\n");
            companyStr.append(companyNPWP + "\n");

            customerStr.append("\nPelanggan : " + str_customerID + "\n");
            customerStr.append(str_customerName + "\n");
            customerStr.append(str_customerAddress + "\n");
            customerStr.append(str_customerPhone + "\n");
            transactionHeadStr.append("\n" + salesmanType + str_temp_customerID+str_temp_salesmanDivision + "\n");
            transactionHeadStr.append("Salesman : " + str_temp_salesmanName + "\n");
            transactionHeadStr.append("Tanggal  : " + oh_tanggal.get(0) + "/" + oh_checkintime.get(0) + "\n");
            transactionDetailStr.append("Nama    QTY   Harga/Krt    Total\n");
            for (int c = 0; c < this.ar_sales_no_order.size(); c++) {
                String freegood = "";
                String subtotl = ""+ar_hrg_sebelum_diskon.get(c)+"";
                if (this.ar_prod_freegood.get(c).equals("Y")||this.ar_prod_freegood.get(c).equals("FG")) {
                    freegood = "FG";
                    subtotl="0";
                }
                transactionDetailStr.append("" + this.ar_prod_name.get(c) + " " + this.ar_prod_packaging.get(c) + " " + freegood + "\n");

                transactionDetailStr.append("  " + this.ar_qtyuom1.get(c) + " " +
                        this.ar_uom1.get(c) + "|" +
                        this.ar_qtyuom2.get(c) + " " +
                        this.ar_uom2.get(c) + "|" +
                        this.ar_qtyuom3.get(c) + " " +
                        this.ar_uom3.get(c) + "|" +
                        this.ar_qtyuom4.get(c) + " " +
                        this.ar_uom4.get(c) + "\n");

                System.out.println("dot3.convert(String.valueOf(ar_selling_price.get(c))) : "+dot3.convert(String.valueOf(ar_selling_price.get(c))));

                System.out.println("dot3.convert(String.valueOf(ar_selling_price.get(c))).length() : "+dot3.convert(String.valueOf(ar_selling_price.get(c))).length());
                System.out.println("dot3.convert(String.valueOf(ar_hrg_sebelum_diskon.get(c))) : "+ar_hrg_sebelum_diskon.get(c));
                System.out.println("dot3.convert(String.valueOf(ar_hrg_sebelum_diskon.get(c))).length() : "+subtotl.length());

                // padding so the price line fills the receipt width
                int jumlahspasi2 = 23-dot3.convert(String.valueOf(ar_selling_price.get(c))).length()-ar_uom1.get(c).length()-subtotl.length();
                System.out.println("jumlahspasi2 : "+jumlahspasi2);
                String spasi2="";

                for (int x = 0;x<jumlahspasi2;x++){
                    spasi2=spasi2+" ";
                }
                transactionDetailStr.append("  Rp." + dot3.convert(String.valueOf(ar_selling_price.get(c))) + "/" +ar_uom1.get(c)+""+spasi2+ "Rp." + subtotl + "\n");

                String diskon = "";
                if (Integer.parseInt(ar_diskon.get(c)) < 100) {
                    diskon = "(" + ar_diskon.get(c) + "%) ";
                }else {
                    diskon = "(Rp." + ar_diskon.get(c) + ")";
                }

                int jumlahspasi = 23-diskon.length()-ar_diskonpersenataurupiah.get(c).length();
                String spasi="";

                for (int x = 0;x<jumlahspasi;x++){
                    spasi=spasi+" ";
                }


                if (Integer.parseInt(ar_diskon.get(c)) > 0) {
                    transactionDetailStr.append("  DISC " +diskon+ spasi +"("+ ar_diskonpersenataurupiah.get(c) + ")\n");
                }
            }

            // Same fallback as the other layout; the fallback text has no leading newline, unlike
            // the normal total line.
            try{
                totalItemStr = "\nTotal " + countItems + " items : Rp." + dot3.convert(String.valueOf(df.format(new BigDecimal(tot_pembelian1)))) + "\n";
            }catch (Exception e){
                totalItemStr = "Total " + countItems + " items : Rp. "+0+ "\n";
            }

            message2 = "\nTerima Kasih Atas Pembelian Anda\n" +
                    "Barang yg sudah dibeli tidak dpt ditukar / dikembalikan.\n" + appname + " " + date + "\n\n\n";
        }

        //FONT SECTION
        byte[] titleByte0 = Printer.printfont(titleStr0, (byte) 0, (byte) 48, (byte) 6, (byte) 0);
        byte[] companyByte = Printer.printfont(companyStr.toString(), (byte) 0, (byte) 1, (byte) 6, (byte) 0);
        byte[] customerByte = Printer.printfont(customerStr.toString(), (byte) -128, (byte) 48, (byte) 6, (byte) 0);
        byte[] transactionHeadByte = Printer.printfont(transactionHeadStr.toString(), (byte) 0, (byte) 48, (byte) 6, (byte) 0);
        byte[] transactionDetailByte = Printer.printfont(transactionDetailStr.toString(), (byte) 0, (byte) 48, (byte) 6, (byte) 0);
        byte[] totalItemByte = Printer.printfont(totalItemStr, (byte) 0, (byte) 48, (byte) 6, (byte) 0);
        byte[] message2Byte = Printer.printfont(message2, (byte) 0, (byte) 1, (byte) 6, (byte) 0);

        //SEND SECTION
        //concat all parts
        byte[] totalByte = new byte[
                titleByte0.length
                        + companyByte.length
                        + customerByte.length
                        + transactionHeadByte.length
                        + transactionDetailByte.length
                        + totalItemByte.length
                        + message2Byte.length
                ];

        int offset = 0;
        System.arraycopy(titleByte0, 0, totalByte, offset, titleByte0.length);
        offset += titleByte0.length;

        System.arraycopy(companyByte, 0, totalByte, offset, companyByte.length);
        offset += companyByte.length;

        System.arraycopy(customerByte, 0, totalByte, offset, customerByte.length);
        offset += customerByte.length;

        System.arraycopy(transactionHeadByte, 0, totalByte, offset, transactionHeadByte.length);
        offset += transactionHeadByte.length;

        System.arraycopy(transactionDetailByte, 0, totalByte, offset, transactionDetailByte.length);
        offset += transactionDetailByte.length;

        System.arraycopy(totalItemByte, 0, totalByte, offset, totalItemByte.length);
        offset += totalItemByte.length;

        System.arraycopy(message2Byte, 0, totalByte, offset, message2Byte.length);

        // The packed frame's return value is discarded; what is sent below is the plain
        // concatenated text, not these bytes.
        PocketPos.FramePack((byte) 68, totalByte, 0, totalByte.length);


        // Block order here must match the byte order above for both forms to carry the same
        // receipt.
        String str_senddata = titleStr0+companyStr+""+customerStr+transactionHeadStr+transactionDetailStr+totalItemStr+message2;
        sendData2(str_senddata);

    }


    /**
     * Disables rather than hides the controls, so they stay on screen but cannot be used.
     */
    public void showUnsupported() {
        showToast("Bluetooth is unsupported by this device");

        mConnectBtn.setEnabled(false);
        mPrintReceiptBtn.setEnabled(false);
        mDeviceSp.setEnabled(false);
    }

    public void showConnected() {
        showToast("Connected");

        mConnectBtn.setText("Disconnect");
        mPrintReceiptBtn.setEnabled(true);
        mDeviceSp.setEnabled(false);
    }

    public void showDisonnected() {
        showToast("Disconnected");

        mConnectBtn.setText("Connect");
        mPrintReceiptBtn.setEnabled(false);
        mDeviceSp.setEnabled(true);
    }

    public void connect() {
        // With no listed devices the call does nothing and gives no message.
        if (mDeviceList == null || mDeviceList.size() == 0) {
            return;
        }

        // The spinner position indexes mDeviceList directly, so the adapter must be built from
        // this same list in the same order.
        BluetoothDevice device = mDeviceList.get(mDeviceSp.getSelectedItemPosition());

        // Only unbonded devices are paired; a bond already in progress or completed goes straight
        // to connecting.
        if (device.getBondState() == BluetoothDevice.BOND_NONE) {
            try {
                createBond(device);
            } catch (Exception e) {
                showToast("Failed to pair device");
                return;
            }
        }

        // The same action connects when idle and disconnects when connected; the connected UI
        // state is set elsewhere, while the disconnected state is shown here.
        try {
            if (!mConnector.isConnected()) {
                mConnector.connect(device);
            } else {
                mConnector.disconnect();
                showDisonnected();
            }

        } catch (P25ConnectionException e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls createBond through reflection on BluetoothDevice; any lookup or invocation failure is
     * logged and rethrown so connect() can report it and stop.
     */
    public void createBond(BluetoothDevice device) throws Exception {
        try {
            Class<?> cl = Class.forName("android.bluetooth.BluetoothDevice");
            Class<?>[] par = {};

            Method method = cl.getMethod("createBond", par);

            method.invoke(device);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Send failures are only logged; the caller gets no sign that nothing was printed.
     */
    public void sendData(byte[] bytes) {
        try {
            mConnector.sendData(bytes);
        } catch (P25ConnectionException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends text rather than raw bytes; errors are only logged, as in sendData.
     */
    public void sendData2(String msg) {
        try {
            mConnector.sendData2(msg);
        } catch (P25ConnectionException e) {
            e.printStackTrace();
        }
    }

    public void showToast(final String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    public void updateDeviceList() {
        // Rebuilds the spinner from the current device list and selects the first entry; the
        // selection indexes into mDeviceList in connect().
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.simple_spinner_item, getArray(mDeviceList));
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);

        mDeviceSp.setAdapter(adapter);
        mDeviceSp.setSelection(0);
    }

    /**
     * Hides the connect controls and shows the enable button; showEnabled is its exact reverse.
     */
    public void showDisabled() {
        showToast("Bluetooth disabled");

        mEnableBtn.setVisibility(View.VISIBLE);
        mConnectBtn.setVisibility(View.GONE);
        mDeviceSp.setVisibility(View.GONE);
    }

    public void showEnabled() {
        showToast("Bluetooth enabled");

        mEnableBtn.setVisibility(View.GONE);
        mConnectBtn.setVisibility(View.VISIBLE);
        mDeviceSp.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_next, menu);

        // Assumes the inflated menu has at least one item; getItem(0) throws otherwise.
        menu.getItem(0).setIcon(
                new IconicsDrawable(this)
                        .icon(FontAwesome.Icon.faw_arrow_right).color(Color.WHITE)
                        .sizeDp(24));

        return true;
    }

}
