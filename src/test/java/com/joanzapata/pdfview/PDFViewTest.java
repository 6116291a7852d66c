package com.joanzapata.pdfview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assume.assumeNoException;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PDFViewTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void showsEveryPageOfTheReport() throws Exception {
        File file = folder.newFile("report.pdf");
        PdfDocument document = new PdfDocument();
        for (int i = 1; i <= 3; i++) {
            PdfDocument.Page page;
            try {
                page = document.startPage(new PdfDocument.PageInfo.Builder(200, 300, i).create());
            } catch (IllegalStateException e) {
                // Robolectric has no native PDF library (pdfium): PdfDocument and PdfRenderer run only on a device
                assumeNoException(e);
                return;
            }
            page.getCanvas().drawText("第" + i + "页", 20, 40, new Paint());
            document.finishPage(page);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            document.writeTo(out);
        }
        document.close();

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PDFView pdfView = new PDFView(activity);
        activity.setContentView(pdfView);
        // as ReportPreviewActivity loads the downloaded report
        PDFView.Configurator configurator = pdfView.fromFile(file);
        configurator.defaultPage(1);
        configurator.enableSwipe(true);
        configurator.swipeVertical(true);
        configurator.load();

        assertEquals(3, pdfView.getPageCount());
    }
}
