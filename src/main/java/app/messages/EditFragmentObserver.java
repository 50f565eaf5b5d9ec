/*
 * One callback class that serves two roles in the edit fragment, chosen by actionType. With 0 it
 * applies a DrawStyle to the editor and refreshes the undo and redo buttons. With any other value
 * it treats its argument as the back-press callback and forwards to the fragment's
 * handleBackPress.
 */
package app.messages;

import android.graphics.Typeface;

import androidx.activity.OnBackPressedCallback;
import kotlin.jvm.internal.Intrinsics;
import com.dorbelio.msgar.data.DrawStyle;
import com.dorbelio.msgar.frg.EditFragment;
import databinding.EditFragmentBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class EditFragmentObserver extends Lambda implements Function1 {
       public final int actionType;
      public final EditFragment fragment;

        public EditFragmentObserver( EditFragment fragment, int actionType) {
        super(1);
            this.actionType=actionType;
            this.fragment = fragment;
        }

        @Override
        public final Object invoke(Object value) {
            switch (actionType){
                case 0:{
                    // Each binding read is checked with checkNotNull, which throws
                    // NullPointerException when the fragment's view binding is gone. This branch
                    // therefore needs a live view.
                    EditFragmentBinding fontBinding = fragment.binding;

                    Intrinsics.checkNotNull(fontBinding);

                    Typeface typeface = ((DrawStyle) value).getTextFont();
                    fontBinding.msgEditor.setTypeface(typeface);

                    // Only the setText step is guarded. A failure there is dropped, and the draft
                    // and buttons are still updated.
                    try {
                        EditFragmentBinding textBinding = fragment.binding;


                        Intrinsics.checkNotNull(textBinding);
                        textBinding.msgEditor.setText(((DrawStyle) value).getText());
                    } catch (Exception e) {
                    }

                    // The DrawStyle becomes the fragment's draft only after the editor has
                    // received its font and text.
                    fragment.draft=((DrawStyle) value) ;
                    EditFragmentBinding redoBinding = fragment.binding;


                    Intrinsics.checkNotNull(redoBinding);
                    // Each button is enabled only when its stack in the activity view model is
                    // non-empty; for example, an empty redoStack disables redo.
                    boolean canRedo = !fragment.getActivityViewModel().redoStack.isEmpty();

                    redoBinding.redoButton.setEnabled(canRedo);
                    EditFragmentBinding undoBinding = fragment.binding;

                    Intrinsics.checkNotNull(undoBinding);
                    boolean canUndo = !fragment.getActivityViewModel().undoStack.isEmpty();
                    undoBinding.undoButton.setEnabled(canUndo);
                    break;
                }

                default:{

                    // Here value must be the back callback; any other type fails the cast.
                    Intrinsics.checkNotNullParameter((OnBackPressedCallback) value, "$this$addCallback");

                    fragment.handleBackPress();
                    break;
                }
            }
            return Unit.INSTANCE;
        }
}
