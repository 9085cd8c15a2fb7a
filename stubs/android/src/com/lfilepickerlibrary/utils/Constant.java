// Stand-in for com.lfilepickerlibrary.utils.Constant (com.leon:lfilepickerlibrary, not served by Maven
// Central): the result extra key (an ArrayList<String> of chosen file paths).
package com.lfilepickerlibrary.utils;

public class Constant {
    public static final String RESULT_INFO = "paths";
}
