/*
 * Two ways to limit a decimal number typed into an EditText. filterDecimal checks the current text
 * once and rewrites it when it breaks a rule: a lone dot, a leading zero, more than two decimals,
 * or too many integer digits. It keeps the cursor within the new length. setDecimalDigits instead
 * attaches a watcher that trims extra decimals after every change.
 */
package com.example.zhongyu.helper;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 处理小数点输入工具
 */
public class DecimalInputUtils {

    /**
     * Scratch values shared by every call and every field, overwritten each time filterDecimal
     * runs.
     */
    private static int selectionEnd = 0;
    private static String s_textcontent = null;

    @SuppressLint("SetTextI18n")
    public static void filterDecimal(EditText ed_num, int integerlength) {
        s_textcontent = ed_num.getText().toString();
        if(s_textcontent.length()==1 && TextUtils.equals(s_textcontent.substring(0, 1),".")){
            ed_num.setText("");
            return;
        }

        // A leading 0 must be followed by a dot: "05" becomes "0" with the cursor at the end,
        // while "0.5" passes.
        if(s_textcontent.length()>1 && TextUtils.equals(s_textcontent.substring(0,1),"0")){
            if(!TextUtils.equals(s_textcontent.substring(1,2),".")){
                ed_num.setText(s_textcontent.substring(0,1));
                ed_num.setSelection(ed_num.length());
                return;
            }
        }

        // split drops trailing empty parts, so "12." gives one part and takes the else branch.
        String[] parts = s_textcontent.split("\\.");
        if(parts.length == 2) {
            //当小数超过两位时
            if(parts[1].length()>2) {
                selectionEnd = ed_num.getSelectionEnd();
                // Keeps the integer part, the dot and two decimals: "3.14159" has 1 integer digit,
                // so the text is cut to 1+1+2 = 4 characters, "3.14".
                ed_num.setText(s_textcontent.substring(0,parts[0].length()+1+2));
                ed_num.setSelection(selectionEnd>ed_num.length()?ed_num.length():selectionEnd);
            }
            //当整数超过X位时
            if(parts[0].length()>integerlength) {
                selectionEnd = ed_num.getSelectionEnd();
                // Drops the character at index integerlength: with integerlength 3, "1234.5"
                // becomes "123" + ".5" = "123.5".
                ed_num.setText(s_textcontent.substring(0, integerlength) + s_textcontent.substring(integerlength + 1));
                ed_num.setSelection(selectionEnd > integerlength ? integerlength : selectionEnd);
            }
        }else{
            //当整数超过X位时
            if(ed_num.length()>integerlength) {
                if (s_textcontent.contains(".")) {
                    return;
                }
                selectionEnd = ed_num.getSelectionEnd();
                ed_num.setText(s_textcontent.substring(0,integerlength));
                ed_num.setSelection(selectionEnd>integerlength?integerlength:selectionEnd);
            }
        }
    }

    /**
     * 给输入框装上监听，小数最多保留 decimals 位
     */
    public static void setDecimalDigits(EditText editText, final int decimals) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int dot = s.toString().indexOf('.');
                // Counts the characters after the first dot: with decimals 2, "3.14159" has 5, so
                // index 4 to the end is deleted, leaving "3.14".
                if (dot >= 0 && s.length() - dot - 1 > decimals) {
                    s.delete(dot + decimals + 1, s.length());
                }
            }
        });
    }
}
