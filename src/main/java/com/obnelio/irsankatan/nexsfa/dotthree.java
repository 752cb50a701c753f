package com.obnelio.irsankatan.nexsfa;

import java.util.ArrayList;

public class dotthree {
    private String satu_huruf;
    private String dotthree_input;
    private int  panjang_input;
    private String dotthree_convert;

    private int brptitik;
    private int b;
    private int pembagi;
    private String dotthree_input2;
    String[] array = {};

    ArrayList<String> arraydotthree_input = new ArrayList<>();
    ArrayList<String> arraydotthree_brptitik = new ArrayList<>();


    public String convert (String nomor_i){
        arraydotthree_input.clear();
        arraydotthree_brptitik.clear();
        dotthree_convert = "";

        if (nomor_i.contains(".")) {

            // split takes a regular expression, so the dot has to be escaped. With more than one
            // dot, only the first two parts are used. With a trailing dot, as in "5.", the limit of
            // -1 keeps the empty last part, so array[1] still exists.
            array = nomor_i.split("\\.", -1);

            dotthree_input = array[0];
            dotthree_input2 = "," + array[1];

        } else {
            dotthree_input = nomor_i;
            dotthree_input2 = ",0";
        }

        panjang_input = dotthree_input.length();

        int pembagi = panjang_input / 3;

        brptitik = panjang_input;
        for(int i=0; i< pembagi ; i++){
            brptitik = brptitik - 4;
            arraydotthree_brptitik.add("" + brptitik);
        }

        // Worked example: "1234567" is read from the right as 7, 6, .5, 4, 3, .2, 1, and reversing
        // that gives "1.234.567". Dots are only placed up to the 27th digit from the right.
        b=1; // position counted from the right; every third digit gets a leading dot
        for(int i= panjang_input-1;i>=0;i--){
            satu_huruf = dotthree_input.substring(i,i+1);
            if((b==3 || b==6 || b==9 || b==12 || b==15 || b==18 || b==21 || b==24 || b==27)
                    && !(i==1 && dotthree_input.charAt(0)=='-')){
                satu_huruf = "." + satu_huruf;
                arraydotthree_input.add(satu_huruf);
            }
            else arraydotthree_input.add(satu_huruf);
            b++;
        }

        for(int i= arraydotthree_input.size()-1;i>-1;i--){
            dotthree_convert = dotthree_convert.concat(arraydotthree_input.get(i));
        }
        System.out.println("isi dotthree convert : " +dotthree_convert);

        // An empty integer part, such as the input ".5", comes out as "0" (so "0,5").
        if(dotthree_convert.equals(""))
            dotthree_convert="0";

        satu_huruf = dotthree_convert.substring(0,1);

        // A leading dot appears only when the integer part's length is a multiple of 3. For
        // example, "123" builds ".123" here, and the dot is then stripped.
        if(satu_huruf.equals(".")) {
            dotthree_convert = dotthree_convert.substring(1, dotthree_convert.length()).concat(dotthree_input2);
            return dotthree_convert;
        }
        return dotthree_convert.concat(dotthree_input2);
    }
}
