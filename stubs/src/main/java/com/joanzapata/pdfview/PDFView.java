// Stand-in for android-pdfview's PDFView (not served by any registry): shows a PDF file's pages, rendered with android.graphics.pdf.PdfRenderer where it exists.
package com.joanzapata.pdfview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends RecyclerView {

    private PdfRenderer renderer;
    private int pageCount;
    private boolean swipeEnabled = true;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public int getPageCount() {
        return pageCount;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return swipeEnabled && super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return swipeEnabled && super.onTouchEvent(e);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        closeRenderer();
    }

    private void closeRenderer() {
        if (renderer != null) {
            renderer.close();
            renderer = null;
        }
    }

    /**
     * 打开文件并显示；文件不是可读的PDF时什么都不显示
     */
    private void load(Configurator configurator) {
        closeRenderer();
        try {
            renderer = new PdfRenderer(ParcelFileDescriptor.open(configurator.file, ParcelFileDescriptor.MODE_READ_ONLY));
        } catch (IOException | RuntimeException e) {
            // 没有PDF原生库时（如JVM上的测试）不渲染，页数从文件的页树读
            renderer = null;
        }
        // With no PdfRenderer, the page count comes from a scan of the file text, unlike the
        // library: for example, trailer /Root 1 0 R picks object 1 0, its /Pages 2 0 R picks
        // object 2 0, and /Count 5 there gives 5, while any unreadable step gives 0.
        pageCount = renderer != null ? renderer.getPageCount() : readPageCount(configurator.file);
        swipeEnabled = configurator.swipe;
        setLayoutManager(new LinearLayoutManager(getContext(),
                configurator.vertical ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL, false));
        setAdapter(new PageAdapter());
        scrollToPosition(Math.max(configurator.defaultPage - 1, 0));
    }

    /**
     * 页树根的/Count：trailer的/Root指向目录，目录的/Pages指向页树根；不是可读的PDF时为0
     */
    private static int readPageCount(File file) {
        try {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
            String catalog = object(text, reference(text.substring(text.lastIndexOf("trailer")), "/Root"));
            Matcher count = Pattern.compile("/Count\\s+(\\d+)").matcher(object(text, reference(catalog, "/Pages")));
            return count.find() ? Integer.parseInt(count.group(1)) : 0;
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }

    /** "N G" of the reference "key N G R" in the dictionary text. */
    private static String reference(String dictionary, String key) {
        Matcher matcher = Pattern.compile(key + "\\s+(\\d+\\s+\\d+)\\s+R").matcher(dictionary);
        if (!matcher.find()) {
            throw new IllegalArgumentException(key);
        }
        return matcher.group(1).replaceAll("\\s+", " ");
    }

    /** The body of the object "N G obj ... endobj". */
    private static String object(String text, String id) {
        Matcher matcher = Pattern.compile("(?<!\\d)" + id.replace(" ", "\\s+") + "\\s+obj(.*?)endobj", Pattern.DOTALL).matcher(text);
        if (!matcher.find()) {
            throw new IllegalArgumentException(id);
        }
        return matcher.group(1);
    }

    private class PageAdapter extends Adapter<ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setAdjustViewBounds(true);
            imageView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            return new ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Unlike the library, which draws every page, a file that PdfRenderer could not open
            // leaves each row as an empty image, even when the page count is above zero.
            if (renderer == null) {
                return;
            }
            PdfRenderer.Page page = renderer.openPage(position);
            int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
            Bitmap bitmap = Bitmap.createBitmap(width, width * page.getHeight() / page.getWidth(), Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            page.close();
            ((ImageView) holder.itemView).setImageBitmap(bitmap);
        }

        @Override
        public int getItemCount() {
            return getPageCount();
        }
    }

    public class Configurator {
        private final File file;
        private int defaultPage = 1;
        private boolean swipe = true;
        private boolean vertical;

        private Configurator(File file) {
            this.file = file;
        }

        /**
         * @param defaultPage 先显示的页，从1开始
         */
        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator enableSwipe(boolean swipe) {
            this.swipe = swipe;
            return this;
        }

        public Configurator swipeVertical(boolean vertical) {
            this.vertical = vertical;
            return this;
        }

        public void load() {
            PDFView.this.load(this);
        }
    }
}
