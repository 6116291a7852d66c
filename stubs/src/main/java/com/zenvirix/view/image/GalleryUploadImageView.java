// Stand-in for the maker's upload gallery: a grid of chosen images, each with a delete badge, and an "add" cell.
package com.zenvirix.view.image;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class GalleryUploadImageView extends LinearLayout {

    public interface ImageViewListener {
        void loadImage(String imageUrl, ImageView imageView);

        void chooseImage(int remaining);

        void showBigImage(int position, List<GalleryUploadImageInfo> list);

        void deleteImage(int position, String path);
    }

    public interface OnGalleryActionListener {
        void onAddImage(int remaining);

        void onError(int imageCount, String errorMsg);

        void onImageClick(int position, List<GalleryUploadImageInfo> list);

        void loadImage(String imageUrl, ImageView imageView);
    }

    public static class Builder {
        private final Context context;
        private int maxCount = 9;
        private int addImageRes;
        private int spacing;
        private int rowCount = 4;
        private int totalWidth;
        private ImageViewListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMaxCount(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        public Builder setAddImageResource(int addImageRes) {
            this.addImageRes = addImageRes;
            return this;
        }

        public Builder setAddImageRes(int addImageRes) {
            return setAddImageResource(addImageRes);
        }

        public Builder setSpacing(int spacing) {
            this.spacing = spacing;
            return this;
        }

        public Builder setItemSpace(int spacing) {
            return setSpacing(spacing);
        }

        /**
         * 每行图片数
         */
        public Builder setRowCount(int rowCount) {
            this.rowCount = rowCount;
            return this;
        }

        public Builder setTotalWidth(int totalWidth) {
            this.totalWidth = totalWidth;
            return this;
        }

        public Builder setImageViewListener(ImageViewListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setListener(final OnGalleryActionListener actionListener) {
            this.listener = new ImageViewListener() {
                @Override
                public void loadImage(String imageUrl, ImageView imageView) {
                    actionListener.loadImage(imageUrl, imageView);
                }

                @Override
                public void chooseImage(int remaining) {
                    actionListener.onAddImage(remaining);
                }

                @Override
                public void showBigImage(int position, List<GalleryUploadImageInfo> list) {
                    actionListener.onImageClick(position, list);
                }

                @Override
                public void deleteImage(int position, String path) {
                }
            };
            return this;
        }
    }

    private final List<GalleryUploadImageInfo> imageList = new ArrayList<>();
    private Builder builder;

    public GalleryUploadImageView(Context context) {
        this(context, null);
    }

    public GalleryUploadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void init(Builder builder) {
        this.builder = builder;
        refresh();
    }

    public void addImageList(List<GalleryUploadImageInfo> list) {
        if (list != null) {
            for (GalleryUploadImageInfo info : list) {
                if (imageList.size() < builder.maxCount) {
                    imageList.add(info);
                }
            }
        }
        refresh();
    }

    public void addImages(List<GalleryUploadImageInfo> list) {
        addImageList(list);
    }

    public List<GalleryUploadImageInfo> getAllChooseImageList() {
        return imageList;
    }

    public List<GalleryUploadImageInfo> getChooseImageList() {
        return imageList;
    }

    /**
     * 本地图片（未上传）
     */
    public List<GalleryUploadImageInfo> getLocalChooseImageList() {
        return filter(false);
    }

    /**
     * 网络图片（已上传）
     */
    public List<GalleryUploadImageInfo> getAllNetworkImageList() {
        return filter(true);
    }

    public int getChooseImageSize() {
        return imageList.size();
    }

    private List<GalleryUploadImageInfo> filter(boolean network) {
        List<GalleryUploadImageInfo> list = new ArrayList<>();
        for (GalleryUploadImageInfo info : imageList) {
            if (info.thumbImage().startsWith("http") == network) {
                list.add(info);
            }
        }
        return list;
    }

    private void refresh() {
        removeAllViews();
        int width = builder.totalWidth > 0 ? builder.totalWidth : getResources().getDisplayMetrics().widthPixels;
        int size = (width - builder.spacing * (builder.rowCount - 1)) / builder.rowCount;
        int cells = imageList.size() < builder.maxCount ? imageList.size() + 1 : imageList.size();
        LinearLayout row = null;
        for (int i = 0; i < cells; i++) {
            if (i % builder.rowCount == 0) {
                row = new LinearLayout(getContext());
                LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                rowParams.topMargin = i == 0 ? 0 : builder.spacing;
                addView(row, rowParams);
            }
            LayoutParams params = new LayoutParams(size, size);
            params.leftMargin = i % builder.rowCount == 0 ? 0 : builder.spacing;
            row.addView(i < imageList.size() ? createImageCell(i, size) : createAddCell(), params);
        }
    }

    private ImageView createAddCell() {
        ImageView addView = new ImageView(getContext());
        addView.setScaleType(ImageView.ScaleType.FIT_XY);
        addView.setImageResource(builder.addImageRes);
        addView.setOnClickListener(v -> builder.listener.chooseImage(builder.maxCount - imageList.size()));
        return addView;
    }

    private FrameLayout createImageCell(final int position, int size) {
        FrameLayout cell = new FrameLayout(getContext());
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(imageView, new FrameLayout.LayoutParams(size, size));
        builder.listener.loadImage(imageList.get(position).thumbImage(), imageView);
        imageView.setOnClickListener(v -> builder.listener.showBigImage(position, imageList));
        ImageView deleteView = new ImageView(getContext());
        deleteView.setImageResource(android.R.drawable.ic_delete);
        cell.addView(deleteView, new FrameLayout.LayoutParams(size / 4, size / 4, Gravity.TOP | Gravity.END));
        deleteView.setOnClickListener(v -> {
            GalleryUploadImageInfo removed = imageList.remove(position);
            refresh();
            builder.listener.deleteImage(position, removed.thumbImage());
        });
        return cell;
    }
}
