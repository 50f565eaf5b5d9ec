/*
 * Builds a list of decorated renderings of one message and shows them in a frameless dialog.
 * onCreate reads the msg and style arguments, fills the message and formats fields, and picks the
 * dialog style. onCreateView inflates formats_dialog, shows the plain message above the list, and
 * wires the two cancel controls and row clicks to listener objects that receive this dialog. Style
 * 1 puts renderings from stretchedUnderlinedStruck and from character maps in raw resources ahead
 * of the pattern renderings; any other style yields only the pattern renderings of
 * decoration_option.
 */
package com.dorbelio.msgar.frg;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import dialogbinding.FormatsDialogBinding;

import app.messages.DecorateDialogClickListener;
import app.messages.DecorateFormatItemClickListener;
import app.messages.DecorateMessageDialogArgs;

import com.dorbelio.msgar.R;

import androidx.fragment.app.DialogFragment;

import android.widget.ArrayAdapter;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Hashtable;

import androidx.navigation.NavArgsLazy;

import com.dorbelio.msgar.util.MessageDecorations;

import kotlin.jvm.internal.Reflection;

import kotlin.jvm.internal.Intrinsics;


/**
 * Dialog listing decorated versions of one message. onCreate builds formats, and onCreateView hands
 * it to the list adapter; onCreateView throws if formats is still null.
 */
public final class DecorateMessageDialog extends DialogFragment {

    /**
     * Parses the navigation arguments from requireArguments on the first getValue and keeps the
     * result, so the repeated getValue calls in onCreate share one parse; reading it before
     * arguments are set throws IllegalStateException.
     */
    public final NavArgsLazy<DecorateMessageDialogArgs> args;

    /**
     * Empty until onCreate copies msg into it; onCreateView puts it in tvt1, so the header shows
     * the undecorated text.
     */
    public String message;

    public FormatsDialogBinding binding;

    /**
     * Raw list of strings handed to the adapter; its order is the display order.
     */
    public ArrayList formats;

    public DecorateMessageDialog() {
        super();
        // The Bundle supplier is a method reference, so arguments are looked up only when args is
        // first read, not during construction.
        this.args = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(DecorateMessageDialogArgs.class),
                this::requireArguments);
        this.message = "";
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        message = this.args.getValue().msg;
        // Style 1 builds three groups: entries from stretchedUnderlinedStruck on the message, one line per raw
        // character-map file, and one line per decoration_option pattern.
        if (this.args.getValue().style == 1) {
            String custom = message;
            // Computed before any file is read; a null result throws at the checkNotNull further
            // down, before formats is assigned.
            String[] array = MessageDecorations.stretchedUnderlinedStruck(message);
            Context context = getContext();
            ArrayList charMapForms = new ArrayList();
            // Each resource is read on its own; one that fails to open or parse is only logged, so
            // charMapForms can end up with fewer entries than there are resources.
            int[] charMaps = {R.raw.f1, R.raw.f2, R.raw.f3, R.raw.f4, R.raw.f5, R.raw.f6, R.raw.f7, R.raw.f9, R.raw.f10, R.raw.f11, R.raw.f12};
            // The bound 11 matches the length of charMaps, so adding or removing a resource means
            // changing both.
            for (int index = 0; index < 11; index++) {
                try {
                    InputStream stream = context.getResources().openRawResource(charMaps[index]);
                    InputStreamReader streamReader = new InputStreamReader(stream);
                    BufferedReader reader = new BufferedReader(streamReader);
                    StringBuilder content = new StringBuilder();
                    while (true) {
                        // readLine drops line terminators and the lines are joined with nothing
                        // between them, so a pair broken across two lines in the file becomes one
                        // entry.
                        String line = reader.readLine();
                        if (line == null) {
                            break;
                        }
                        content.append(line);
                    }
                    reader.close();
                    Hashtable hashtable = new Hashtable();
                    // each raw file holds comma-separated "character:'replacement'" pairs
                    for (String entry : content.toString().split(",")) {
                        try {
                            // The key is the text before the first colon, trimmed; the value is
                            // the text after it up to any second colon, with every single quote
                            // removed. An entry without a colon throws
                            // ArrayIndexOutOfBoundsException and is skipped, and a repeated key
                            // keeps its last value. Example: " a : 'x'" gives key "a" and value "
                            // x".
                            hashtable.put(entry.split(":")[0].trim(), entry.split(":")[1].replace("'", ""));
                        } catch (Exception ignored) {
                        }
                    }
                    // Iterates UTF-16 units, so a character outside the Basic Multilingual Plane
                    // is looked up as two separate halves.
                    char[] charArray = custom.toCharArray();
                    StringBuilder customStyle = new StringBuilder();
                    for (char c : charArray) {
                        String replacement;
                        // Spaces bypass the map, so a mapping for ' ' never applies.
                        if (c == ' ') {
                            replacement = " ";
                        } else if (c == '\n') {
                            // Newlines are copied and skip the append below, keeping the line
                            // structure of the message.
                            customStyle.append("\n");
                            continue;
                        } else {
                            String mapped = (String) hashtable.get(String.valueOf(c));
                            // Mapped values are trimmed, so " x" becomes "x". An absent or empty
                            // mapping keeps the character, but trimming a lone control character
                            // such as a tab or carriage return yields an empty string, so those
                            // characters disappear from the output.
                            replacement = mapped != null && !mapped.isEmpty() ? mapped.trim() : String.valueOf(c).trim();
                        }
                        customStyle.append(replacement);
                    }
                    charMapForms.add(customStyle.toString());
                } catch (Exception e) {
                    // Only this resource's entry is lost; the loop goes on with the next one.
                    e.printStackTrace();
                }
            }
            String[] charMapArray = (String[]) charMapForms.toArray(new String[charMapForms.size()]);
            // Patterns come from the decoration_option array, and formatEachLine applies each one
            // to the whole message.
            String[] patterns = getContext().getResources().getStringArray(R.array.decoration_option);
            ArrayList patternForms = new ArrayList();
            for (String style : patterns) {
                try {
                    String newItem = MessageDecorations.formatEachLine(custom, style);
                    // Only one trailing newline is removed; text ending in two newlines keeps one.
                    if (newItem.endsWith("\n")) {
                        newItem = newItem.substring(0, newItem.length() - 1);
                    }
                    patternForms.add(newItem);
                } catch (Exception e) {
                    // A pattern that throws adds no entry, so the number of patterns and the
                    // number of entries can differ.
                    e.printStackTrace();
                }
            }
            String[] patternArray = (String[]) patternForms.toArray(new String[patternForms.size()]);
            Intrinsics.checkNotNull(array);
            // The order in formats is fixed: stretchedUnderlinedStruck entries first, then character-map lines, then
            // pattern results. The list shows them in this order.
            ArrayList formats = new ArrayList((Collection) Arrays.asList(Arrays.copyOf(array, array.length)));
            Intrinsics.checkNotNull(charMapArray);
            formats.addAll((Collection) Arrays.asList(Arrays.copyOf(charMapArray, charMapArray.length)));
            Intrinsics.checkNotNull(patternArray);
            formats.addAll((Collection) Arrays.asList(Arrays.copyOf(patternArray, patternArray.length)));
            // Replaces the field outright, whereas the other branch appends to an existing list.
            this.formats = formats;
        } else {
            // Any style other than 1, including 0, takes this branch and shows only pattern
            // results.
            String[] strArr = getResources().getStringArray(R.array.decoration_option);
            Intrinsics.checkNotNullExpressionValue(strArr, "getStringArray(...)");
            ArrayList newList = new ArrayList();
            for (String style : strArr) {
                try {
                    String newStyle = MessageDecorations.formatEachLine(message, style);
                    Intrinsics.checkNotNull(newStyle);
                    if (newStyle.endsWith("\n")) {
                        String substring = newStyle.substring(0, newStyle.length() - 1);
                        Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                        newStyle = substring;
                    }
                    newList.add(newStyle);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Creates the list on first use; if formats already held entries, the new ones go
            // after them.
            if (this.formats == null) this.formats = new ArrayList();
            ArrayList arrayList = this.formats;
            if (arrayList != null) {
                arrayList.addAll(newList);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("formats");
                throw null;
            }
        }
        // Level 2 is Log.VERBOSE, so this line is written only when verbose logging is enabled for
        // the FragmentManager tag.
        if (Log.isLoggable("FragmentManager", 2)) {
            Log.d("FragmentManager", "Setting style and theme for DialogFragment " + this + " to 2, 2132083381");
        }
        // Style 2 is STYLE_NO_FRAME; setStyle has to run here, before the dialog is created, or it
        // has no effect.
        setStyle(2, R.style.Theme_StatusApp_FormatMaterialAlertDialog);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment attaches the returned view itself.
        View inflate = inflater.inflate(R.layout.formats_dialog, container, false);
        // missingId always names the view about to be looked up, so when the nested checks fall
        // through it identifies the first view absent from the layout; for example, if list_view
        // is missing, the chain stops with missingId set to list_view.
        int missingId = R.id.cancel_button;
        LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.cancel_button);
        if (linearLayout != null) {
            missingId = R.id.cancel_format;
            Button button = (Button) inflate.findViewById(R.id.cancel_format);
            if (button != null) {
                missingId = R.id.list_view;
                ListView listView = (ListView) inflate.findViewById(R.id.list_view);
                if (listView != null) {
                    missingId = R.id.tv_title;
                    TextView textView = (TextView) inflate.findViewById(R.id.tv_title);
                    if (textView != null) {
                        missingId = R.id.tvt1;
                        TextView textView2 = (TextView) inflate.findViewById(R.id.tvt1);
                        if (textView2 != null) {
                            // Binding is assigned only after all five views are found; when one is
                            // missing, the method throws without assigning it.
                            this.binding = new FormatsDialogBinding((LinearLayout) inflate, linearLayout, button, listView, textView, textView2);
                            FormatsDialogBinding formatsBinding = this.binding;
                            Intrinsics.checkNotNull(formatsBinding);
                            Button button2 = (Button) formatsBinding.cancelFormat;
                            Intrinsics.checkNotNullExpressionValue(button2, "cancelFormat");
                            textView2.setText(this.message);
                            FormatsDialogBinding formatsBinding2 = this.binding;
                            Intrinsics.checkNotNull(formatsBinding2);
                            ListView listView2 = (ListView) formatsBinding2.listView;
                            Intrinsics.checkNotNullExpressionValue(listView2, "listView");
                            Context context = requireContext();
                            ArrayList list = this.formats;
                            if (list == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("formats");
                                throw null;
                            }
                            // toArray copies the list, so the adapter shows the formats present
                            // now and ignores later changes; each row uses format_item with the
                            // text placed in its tv1 view.
                            listView2.setAdapter(new ArrayAdapter(context,
                                    R.layout.format_item, R.id.tv1,
                                    list.toArray()));
                            FormatsDialogBinding formatsBinding3 = this.binding;
                            Intrinsics.checkNotNull(formatsBinding3);
                            ((LinearLayout) formatsBinding3.cancelButton).setOnClickListener(new DecorateDialogClickListener(this, 0));
                            // Both cancel controls use DecorateDialogClickListener and differ only
                            // in the second argument: 0 for the cancel_button container, 1 for the
                            // cancel_format button.
                            button2.setOnClickListener(new DecorateDialogClickListener(this, 1));
                            // Row clicks go to a separate listener that receives this dialog.
                            listView2.setOnItemClickListener(new DecorateFormatItemClickListener(this));
                            FormatsDialogBinding formatsBinding4 = this.binding;
                            Intrinsics.checkNotNull(formatsBinding4);
                            LinearLayout linearLayout2 = (LinearLayout) formatsBinding4.root;
                            Intrinsics.checkNotNullExpressionValue(linearLayout2, "getRoot(...)");
                            return linearLayout2;
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name, so the exception names the view
        // rather than its number.
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
