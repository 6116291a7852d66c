/*
 * Checks that an EditText limited to two decimals keeps one-decimal text as set and stops appended
 * digits after the second decimal.
 */
package com.example.zhongyu.helper;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DecimalInputUtilsTest {
    @Test
    public void moneyInputKeepsTwoDecimals() {
        EditText moneyEdit = new EditText(RuntimeEnvironment.getApplication());
        DecimalInputUtils.setDecimalDigits(moneyEdit, 2);
        moneyEdit.setText("1234.5");
        assertEquals("1234.5", moneyEdit.getText().toString());
        // Appending "67" would give three decimals, so the expected "1234.56" means the trailing 7
        // is dropped.
        moneyEdit.append("67");
        assertEquals("1234.56", moneyEdit.getText().toString());
    }
}
