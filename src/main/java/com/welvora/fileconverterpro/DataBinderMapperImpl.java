/*
 * Maps layout resource ids to data-binding classes, so that inflating one of fourteen layouts
 * yields its own binding object. A static table turns each resource id into a small local id.
 * getDataBinder switches on that local id and checks that the root view's tag names the same
 * layout before building the binding. getLayoutId goes the other way, from a tag back to a
 * resource id. convertBrIdToString turns a variable index into its name from a fixed list.
 */
package com.welvora.fileconverterpro;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.ConvertedFileItemBindingImpl;
import app.ui.binding.ConvertInfoItemBindingImpl;
import app.ui.binding.FileListItemBindingImpl;
import app.ui.binding.ConvertFragmentBindingImpl;
import app.ui.binding.ProgressFragmentBindingImpl;
import app.ui.binding.MenuBindingImpl;
import app.ui.binding.DirectoryListBindingImpl;
import app.ui.binding.FavoriteListBindingImpl;
import app.ui.binding.ConvertedItemBindingImpl;
import app.ui.binding.FileListBindingImpl;
import app.ui.binding.PdfPreviewBindingImpl;
import app.ui.binding.PdfViewBinding;
import app.ui.binding.SettingsBinding;
import app.ui.binding.PdfPreviewItemBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local ids start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 can only
     * mean "layout not handled here".
     */
    private static final int LAYOUT_FILEGRIDITEM = 1;

    private static final int LAYOUT_FILELISTITEM = 2;

    private static final int LAYOUT_FRAGMENTCONVERT = 3;

    private static final int LAYOUT_FRAGMENTCONVERTPROGRESS = 4;

    private static final int LAYOUT_FRAGMENTDASHBOARD = 5;

    private static final int LAYOUT_FRAGMENTDIRECTORYVIEW = 6;

    private static final int LAYOUT_FRAGMENTFAVORITE = 7;

    private static final int LAYOUT_FRAGMENTIMAGEVIEW = 8;

    private static final int LAYOUT_FRAGMENTMAINSCREEN = 9;

    private static final int LAYOUT_FRAGMENTPDFREVIEW = 10;

    private static final int LAYOUT_FRAGMENTPDFVIEWER = 11;

    private static final int LAYOUT_FRAGMENTSETTINGS = 12;

    private static final int LAYOUT_PDFPREVIEWITEM = 13;

    private static final int LAYOUT_QUEUEITEM = 14;

    /**
     * Keyed by R.layout resource id, holding one of the LAYOUT_ constants. The capacity of 14
     * matches the fourteen entries added below.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(14);

    static {
        // Filled once at class load, before any getDataBinder call can read the table.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.file_grid_item, LAYOUT_FILEGRIDITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.file_list_item, LAYOUT_FILELISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_convert, LAYOUT_FRAGMENTCONVERT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_convert_progress, LAYOUT_FRAGMENTCONVERTPROGRESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dashboard, LAYOUT_FRAGMENTDASHBOARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_directory_view, LAYOUT_FRAGMENTDIRECTORYVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_favorite, LAYOUT_FRAGMENTFAVORITE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_image_view, LAYOUT_FRAGMENTIMAGEVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_screen, LAYOUT_FRAGMENTMAINSCREEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pdf_review, LAYOUT_FRAGMENTPDFREVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pdf_viewer, LAYOUT_FRAGMENTPDFVIEWER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pdf_preview_item, LAYOUT_PDFPREVIEWITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.queue_item, LAYOUT_QUEUEITEM);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The single dependency is the base-adapters mapper, which is returned in addition to this
        // mapper's own fourteen layouts.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // For example, R.layout.queue_item gives 14, and a root tagged "layout/queue_item_0" then
        // yields a ConvertInfoItemBindingImpl; an unlisted id gives 0 and falls through to return
        // null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is read only for known layouts; a missing tag on one of them is an error,
            // not a null result.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_FILEGRIDITEM: {
                    // The literal comes first in equals, so a non-string tag simply fails the
                    // match and reaches the throw with the tag in the message.
                    if ("layout/file_grid_item_0".equals(tag)) {
                        return new ConvertedFileItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for file_grid_item is invalid. Received: " + tag);
                }
                case  LAYOUT_FILELISTITEM: {
                    if ("layout/file_list_item_0".equals(tag)) {
                        return new FileListItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for file_list_item is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCONVERT: {
                    if ("layout/fragment_convert_0".equals(tag)) {
                        return new ConvertFragmentBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_convert is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCONVERTPROGRESS: {
                    if ("layout/fragment_convert_progress_0".equals(tag)) {
                        return new ProgressFragmentBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_convert_progress is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTDASHBOARD: {
                    if ("layout/fragment_dashboard_0".equals(tag)) {
                        return new MenuBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_dashboard is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTDIRECTORYVIEW: {
                    if ("layout/fragment_directory_view_0".equals(tag)) {
                        return new DirectoryListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_directory_view is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTFAVORITE: {
                    if ("layout/fragment_favorite_0".equals(tag)) {
                        return new FavoriteListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_favorite is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTIMAGEVIEW: {
                    if ("layout/fragment_image_view_0".equals(tag)) {
                        return new ConvertedItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_image_view is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMAINSCREEN: {
                    if ("layout/fragment_main_screen_0".equals(tag)) {
                        return new FileListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_main_screen is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPDFREVIEW: {
                    if ("layout/fragment_pdf_review_0".equals(tag)) {
                        return new PdfPreviewBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_pdf_review is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPDFVIEWER: {
                    if ("layout/fragment_pdf_viewer_0".equals(tag)) {
                        return new PdfViewBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_pdf_viewer is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSETTINGS: {
                    if ("layout/fragment_settings_0".equals(tag)) {
                        return new SettingsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
                }
                case  LAYOUT_PDFPREVIEWITEM: {
                    if ("layout/pdf_preview_item_0".equals(tag)) {
                        return new PdfPreviewItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for pdf_preview_item is invalid. Received: " + tag);
                }
                case  LAYOUT_QUEUEITEM: {
                    if ("layout/queue_item_0".equals(tag)) {
                        return new ConvertInfoItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for queue_item is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when layoutId is absent from the table.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked, and even a valid tag leads to the null below,
            // since no case builds a binding from several views.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /** Names of the bound variables by id: every layout here numbers them the same way. */
    private static final String[] BR_NAMES = {"_all", "file", "info", "item", "position", "viewModel"};

    @Override
    public int getLayoutId(String tag) {
        // Tags read "layout/<name>_0"; the layout is found by that name.
        if (tag == null || !tag.startsWith("layout/")) {
            return 0;
        }
        // For "layout/fragment_settings_0", the text between the seven-character prefix and the
        // last underscore is "fragment_settings". Using lastIndexOf keeps underscores inside the
        // name.
        String name = tag.substring("layout/".length(), tag.lastIndexOf('_'));
        try {
            // Reads the static int field of that name on R.layout; the null target is allowed
            // because the field is static.
            return R.layout.class.getField(name).getInt(null);
        } catch (ReflectiveOperationException e) {
            // An unknown name or an unreadable field gives 0, the same value returned for a tag
            // without the prefix.
            return 0;
        }
    }

    @Override
    public String convertBrIdToString(int localId) {
        // For example, 4 gives "position", while -1 or 6 fall outside the six names and give null.
        return localId >= 0 && localId < BR_NAMES.length ? BR_NAMES[localId] : null;
    }
}
