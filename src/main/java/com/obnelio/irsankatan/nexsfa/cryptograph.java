/*
 * Turns a code string into a 12-letter string by passing each of its first 12 characters through
 * one of four fixed lookup tables, chosen by position. The constructor lowercases and stores the
 * input. convert reads that stored string, runs each character through checkhuruf1 to checkhuruf4
 * in rotation, collects the results in a list and joins them. The list and the working strings are
 * instance fields that are reset at the start of each convert, so concurrent calls on one instance
 * share them.
 */
package com.obnelio.irsankatan.nexsfa;

import java.util.ArrayList;

public class cryptograph {
    /**
     * Result built by convert; it is reset to empty at the start of each call.
     */
    private String nomor_convert;
    private String satu_huruf;

    /**
     * Holds the 12 substituted characters in input order; clearing it at the start of convert
     * keeps repeated calls from appending to earlier results.
     */
    ArrayList<String> arraynomor_input = new ArrayList<>();
    /**
     * Lowercased input from the constructor; this is the string convert reads.
     */
    private String nomor_input;

    public cryptograph(String nomor_i){

        nomor_input = nomor_i.toLowerCase();

    }

    /**
     * The result is built from the string passed to the constructor, which needs at least 12
     * characters or substring throws StringIndexOutOfBoundsException; characters after the twelfth
     * are ignored. Example: "123456789012" gives d, u, f, e, y, a, t, s, n, a, f, l, so the result
     * is "dufeyatsnafl".
     */
    public String convert (String nomor_i){
        arraynomor_input.clear();
        nomor_convert = "";
        // Each of the first 12 characters is substituted using one of four tables, in turn
        for(int i=0;i<12;i++){
            satu_huruf = nomor_input.substring(i, i + 1);
            // Each character is printed to standard output before and after lookup, and the joined
            // result is printed at the end.
            System.out.println(satu_huruf);
            // The table number is i % 4 + 1: positions 0, 4 and 8 use the first table, 1, 5 and 9
            // the second, and so on.
            if(i==0 || i==4 ||i==8){ satu_huruf = checkhuruf1(satu_huruf); }
                else{
                if(i==1 || i==5 ||i==9){ satu_huruf = checkhuruf2(satu_huruf); }
                else{
                    if(i==2 || i==6 ||i==10){ satu_huruf = checkhuruf3(satu_huruf); }
                    else {
                        if(i==3 || i==7 || i==11){ satu_huruf = checkhuruf4(satu_huruf); }
                       }
                    }
                }
            System.out.println(satu_huruf);
            arraynomor_input.add(satu_huruf);
        }
        // Joins the list in insertion order; it has exactly 12 entries here because the first loop
        // adds one per position.
        for(int i=0;i<12;i++){
            nomor_convert = nomor_convert.concat(arraynomor_input.get(i));
        }
        System.out.println(nomor_convert);
        return nomor_convert;
    }

    /**
     * Maps digits 1 to 9 and letters a to i in pairs to the same output, with 0 treated like 1 and
     * a; any other character becomes "x". Several inputs share an output (3/c and 4/d both give
     * "r"), so the substitution cannot be reversed uniquely.
     */
    public String checkhuruf1(String cekhuruf){
        if(cekhuruf.equals("1") || cekhuruf.equals("0") || cekhuruf.equals("a")){ cekhuruf = "d";
        } else{
            if(cekhuruf.equals("2") || cekhuruf.equals("b")){ cekhuruf = "a";
            } else{
                if(cekhuruf.equals("3") || cekhuruf.equals("c")){ cekhuruf = "r";
                } else {
                    if(cekhuruf.equals("4") || cekhuruf.equals("d")){ cekhuruf = "r";
                    } else {
                        if(cekhuruf.equals("5") || cekhuruf.equals("e")){ cekhuruf = "y";
                        } else{
                            if(cekhuruf.equals("6") || cekhuruf.equals("f")){ cekhuruf = "l";
                            } else{
                                if(cekhuruf.equals("7") || cekhuruf.equals("g")){ cekhuruf = "i";
                                } else{
                                    if(cekhuruf.equals("8") || cekhuruf.equals("h")){ cekhuruf = "g";
                                    } else{
                                        if(cekhuruf.equals("9") || cekhuruf.equals("i")){ cekhuruf = "n";
                                            } else {
                                            cekhuruf = "x";
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        return cekhuruf;
    }

    /**
     * Second table, with the same key layout as checkhuruf1; 1/a/0 and 6/f both give "a", 3/c and
     * 5/e both give "r", and 4/d and 9/i both give "o".
     */
    public String checkhuruf2(String cekhuruf){
        if(cekhuruf.equals("1") || cekhuruf.equals("0") || cekhuruf.equals("a")){ cekhuruf = "a";
        } else{
            if(cekhuruf.equals("2") || cekhuruf.equals("b")){ cekhuruf = "u";
            } else{
                if(cekhuruf.equals("3") || cekhuruf.equals("c")){ cekhuruf = "r";
                } else {
                    if(cekhuruf.equals("4") || cekhuruf.equals("d")){ cekhuruf = "o";
                    } else {
                        if(cekhuruf.equals("5") || cekhuruf.equals("e")){ cekhuruf = "r";
                        } else{
                            if(cekhuruf.equals("6") || cekhuruf.equals("f")){ cekhuruf = "a";
                            } else{
                                if(cekhuruf.equals("7") || cekhuruf.equals("g")){ cekhuruf = "f";
                                } else{
                                    if(cekhuruf.equals("8") || cekhuruf.equals("h")){ cekhuruf = "l";
                                    } else{
                                        if(cekhuruf.equals("9") || cekhuruf.equals("i")){ cekhuruf = "o";
                                        } else {
                                            cekhuruf = "x";
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        return cekhuruf;
    }

    /**
     * Third table; 1/a/0 and 3/c both give "f", and 2/b and 4/d both give "i".
     */
    public String checkhuruf3(String cekhuruf){
        if(cekhuruf.equals("1") || cekhuruf.equals("0") || cekhuruf.equals("a")){ cekhuruf = "f";
        } else{
            if(cekhuruf.equals("2") || cekhuruf.equals("b")){ cekhuruf = "i";
            } else{
                if(cekhuruf.equals("3") || cekhuruf.equals("c")){ cekhuruf = "f";
                } else {
                    if(cekhuruf.equals("4") || cekhuruf.equals("d")){ cekhuruf = "i";
                    } else {
                        if(cekhuruf.equals("5") || cekhuruf.equals("e")){ cekhuruf = "s";
                        } else{
                            if(cekhuruf.equals("6") || cekhuruf.equals("f")){ cekhuruf = "e";
                            } else{
                                if(cekhuruf.equals("7") || cekhuruf.equals("g")){ cekhuruf = "t";
                                } else{
                                    if(cekhuruf.equals("8") || cekhuruf.equals("h")){ cekhuruf = "y";
                                    } else{
                                        if(cekhuruf.equals("9") || cekhuruf.equals("i")){ cekhuruf = "a";
                                        } else {
                                            cekhuruf = "x";
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        return cekhuruf;
    }

    /**
     * Fourth table; 2/b and 9/i both give "l", and unmatched characters still become "x".
     */
    public String checkhuruf4(String cekhuruf){
        if(cekhuruf.equals("1") || cekhuruf.equals("0") || cekhuruf.equals("a")){ cekhuruf = "a";
        } else{
            if(cekhuruf.equals("2") || cekhuruf.equals("b")){ cekhuruf = "l";
            } else{
                if(cekhuruf.equals("3") || cekhuruf.equals("c")){ cekhuruf = "b";
                } else {
                    if(cekhuruf.equals("4") || cekhuruf.equals("d")){ cekhuruf = "e";
                    } else {
                        if(cekhuruf.equals("5") || cekhuruf.equals("e")){ cekhuruf = "r";
                        } else{
                            if(cekhuruf.equals("6") || cekhuruf.equals("f")){ cekhuruf = "t";
                            } else{
                                if(cekhuruf.equals("7") || cekhuruf.equals("g")){ cekhuruf = "u";
                                } else{
                                    if(cekhuruf.equals("8") || cekhuruf.equals("h")){ cekhuruf = "s";
                                    } else{
                                        if(cekhuruf.equals("9") || cekhuruf.equals("i")){ cekhuruf = "l";
                                        } else {
                                            cekhuruf = "x";
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        return cekhuruf;
    }
}
