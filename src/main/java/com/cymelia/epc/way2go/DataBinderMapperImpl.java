/*
 * Maps layout resource ids to data-binding classes for eight of the app's layouts. The static
 * block gives each layout id a code from 1 to 8. getDataBinder looks up that code, checks the
 * inflated root's tag against "layout/NAME_0" and builds the binding. getLayoutId runs the same
 * table backwards through LAYOUT_NAMES. The code order in the static block, the switch cases and
 * LAYOUT_NAMES must stay aligned, because all three index the same layouts.
 */
package com.cymelia.epc.way2go;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.binding.form.CardCvvBinding;
import app.binding.form.MaskedInputBinding;
import app.binding.form.MenuRowBinding;
import bindings.ActivityOneTimeTransferBinding;
import app.binding.form.PersonalProfileRowBinding;
import app.binding.form.ProgramDocsBinding;
import bindings.ActivityRecurringTransferBinding;
import bindings.TransferInputFieldBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps each layout resource id to a code from 1 to 8. It is filled once in the static block
     * and only read afterwards. Ids not in it read as 0, which every lookup here treats as not
     * handled.
     */
    public static final SparseIntArray layoutIdToCode;

    public DataBinderMapperImpl() {
    }

    @Override
    public final List collectDependencies() {
        // Capacity 1 matches the single dependency added below.
        ArrayList dependencies = new ArrayList(1);
        // Chains the library's base-adapters mapper, so ids it knows are still resolved when this
        // mapper has no entry.
        dependencies.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return dependencies;
    }

    /**
     * Returns a new binding for a registered layout, or null when layoutId has no code. A
     * registered layout whose root has no tag fails with RuntimeException. A tag naming a
     * different layout fails with IllegalArgumentException; for example, code 3 accepts only
     * "layout/content_card_cvv_0".
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int code = layoutIdToCode.get(layoutId);
        if (code > 0) {
            Object tag = view.getTag();
            // Without a root tag the inflated layout cannot be confirmed, so a registered id fails
            // here instead of returning null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            } else {
                switch(code) {
                    case 1:
                        if ("layout/activity_one_time_transfer_0".equals(tag)) {
                            return new ActivityOneTimeTransferBinding(view);
                        }

                        StringBuilder oneTimeMessage = new StringBuilder();
                        oneTimeMessage.append("The tag for activity_one_time_transfer is invalid. Received: ");
                        oneTimeMessage.append(tag);
                        throw new IllegalArgumentException(oneTimeMessage.toString());
                    case 2:
                        if ("layout/activity_recurring_transfer_0".equals(tag)) {
                            return new ActivityRecurringTransferBinding(view);
                        }

                        StringBuilder recurringMessage = new StringBuilder();
                        recurringMessage.append("The tag for activity_recurring_transfer is invalid. Received: ");
                        recurringMessage.append(tag);
                        throw new IllegalArgumentException(recurringMessage.toString());
                    case 3:
                        if ("layout/content_card_cvv_0".equals(tag)) {
                            return new CardCvvBinding(view);
                        }

                        StringBuilder cardCvvMessage = new StringBuilder();
                        cardCvvMessage.append("The tag for content_card_cvv is invalid. Received: ");
                        cardCvvMessage.append(tag);
                        throw new IllegalArgumentException(cardCvvMessage.toString());
                    case 4:
                        if ("layout/field_edit_text_0".equals(tag)) {
                            return new MaskedInputBinding(view);
                        }

                        StringBuilder editTextMessage = new StringBuilder();
                        editTextMessage.append("The tag for field_edit_text is invalid. Received: ");
                        editTextMessage.append(tag);
                        throw new IllegalArgumentException(editTextMessage.toString());
                    case 5:
                        if ("layout/general_row_layout_0".equals(tag)) {
                            return new ProgramDocsBinding(view);
                        }

                        StringBuilder generalRowMessage = new StringBuilder();
                        generalRowMessage.append("The tag for general_row_layout is invalid. Received: ");
                        generalRowMessage.append(tag);
                        throw new IllegalArgumentException(generalRowMessage.toString());
                    case 6:
                        if (!"layout/list_menu_item_0".equals(tag)) {
                            StringBuilder menuItemMessage = new StringBuilder();
                            menuItemMessage.append("The tag for list_menu_item is invalid. Received: ");
                            menuItemMessage.append(tag);
                            throw new IllegalArgumentException(menuItemMessage.toString());
                        }

                        return new MenuRowBinding(view);
                    case 7:
                        if ("layout/personal_profile_view_row_0".equals(tag)) {
                            // Collects the row's four tagged views in one pass. Slot 0 is the root
                            // RelativeLayout, slots 1 and 2 are the label and value TextViews, and
                            // slot 3 is the icon.
                            Object[] views = PersonalProfileRowBinding.mapBindings(view, 4, PersonalProfileRowBinding.viewIdToChildIndex);
                            RelativeLayout rowLayout = (RelativeLayout) views[0];
                            // The icon view is checked but not kept by the binding.
                            ImageView iconView = (ImageView) views[3];
                            TextView labelText = (TextView) views[1];
                            TextView valueText = (TextView) views[2];
                            PersonalProfileRowBinding binding = new PersonalProfileRowBinding(view, rowLayout, labelText, valueText);
                            // -1 sets every bit of the dirty mask, so every bound property counts
                            // as changed on the first rebind.
                            binding.dirtyFlags = -1L;
                            // Tags on the mapped views are cleared once they have been used,
                            // leaving only the binding tag set below.
                            binding.rowLayout.setTag(null);
                            binding.labelView.setTag(null);
                            binding.valueView.setTag(null);
                            // Stores the binding on the root under R.id.dataBinding, so later
                            // lookups of this view find this instance instead of building another.
                            view.setTag(R.id.dataBinding, binding);
                            // Requests a full rebind of all properties marked dirty above.
                            binding.invalidateAll();
                            return binding;
                        }

                        StringBuilder profileRowMessage = new StringBuilder();
                        profileRowMessage.append("The tag for personal_profile_view_row is invalid. Received: ");
                        profileRowMessage.append(tag);
                        throw new IllegalArgumentException(profileRowMessage.toString());
                    case 8:
                        if ("layout/transfer_input_field_0".equals(tag)) {
                            return new TransferInputFieldBinding(view);
                        }

                        StringBuilder transferInputMessage = new StringBuilder();
                        transferInputMessage.append("The tag for transfer_input_field is invalid. Received: ");
                        transferInputMessage.append(tag);
                        throw new IllegalArgumentException(transferInputMessage.toString());
                }
            }
        }

        // Unregistered layout ids end here; null signals that this mapper has no binding for the
        // id.
        return null;
    }

    /**
     * For layouts bound from several root views. It rejects an untagged first view of a registered
     * layout and returns null for every other input.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // An empty array returns null before views[0] is read.
        if (views.length == 0) {
            return null;
        } else {
            if (layoutIdToCode.get(layoutId) > 0) {
                if (views[0].getTag() == null) {
                    throw new RuntimeException("view must have a tag");
                }
            }

            return null;
        }
    }


    /**
     * Layout names by code (1 to 8), as getDataBinder checks their root tags.
     */
    private static final String[] LAYOUT_NAMES = {"activity_one_time_transfer", "activity_recurring_transfer",
            "content_card_cvv", "field_edit_text", "general_row_layout", "list_menu_item",
            "personal_profile_view_row", "transfer_input_field"};

    /**
     * The registered layout whose root carries this tag ("layout/NAME_0"), else 0.
     */
    @Override
    public final int getLayoutId(String tag) {
        // Linear scan over the eight entries in key order; keyAt and valueAt read the same slot.
        for (int i = 0; i < layoutIdToCode.size(); i++) {
            // valueAt gives the code, and code - 1 indexes LAYOUT_NAMES, so code 3 builds
            // "layout/content_card_cvv_0". A null or unmatched tag falls through to return 0.
            if (("layout/" + LAYOUT_NAMES[layoutIdToCode.valueAt(i) - 1] + "_0").equals(tag)) {
                return layoutIdToCode.keyAt(i);
            }
        }
        return 0;
    }

    /**
     * The name of a bindable property id (a BR field), else null.
     */
    @Override
    public final String convertBrIdToString(int id) {
        // Reads each public field of BR as a static int. The first field whose value equals id
        // supplies the name, and no match returns null.
        for (java.lang.reflect.Field field : BR.class.getFields()) {
            try {
                if (field.getInt(null) == id) {
                    return field.getName();
                }
            } catch (IllegalAccessException e) {
                // An inaccessible field is reported as IllegalStateException rather than skipped.
                throw new IllegalStateException(e);
            }
        }
        return null;
    }

    static {
        // Runs once when the class loads, before any lookup; size 8 fits the eight layouts.
        SparseIntArray codes = new SparseIntArray(8);
        layoutIdToCode = codes;
        codes.put(R.layout.activity_one_time_transfer, 1);
        codes.put(R.layout.activity_recurring_transfer, 2);
        codes.put(R.layout.content_card_cvv, 3);
        codes.put(R.layout.field_edit_text, 4);
        codes.put(R.layout.general_row_layout, 5);
        codes.put(R.layout.list_menu_item, 6);
        codes.put(R.layout.personal_profile_view_row, 7);
        codes.put(R.layout.transfer_input_field, 8);
    }
}
