/*
 * Adds a new category or renames an existing one, choosing between CategoryDao.addCategory and
 * updateCategory by the "edit_dialog" argument. onCreateDialog reads the arguments and fills the
 * name field. onClick validates and saves the category, then refreshes the category list in the
 * container.
 */
package app.costs.fuel;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import app.base.AppUtils;
import app.base.StatusException;
import com.replacement.free.R;
import app.db.CategoryDao;
import app.entity.Category;
import app.ui.CategoryListFragment;

public class AddCategoryDialog extends BaseDialog {

    EditText nameEdit;
    CategoryDao categoryRepository;
    Boolean editMode;
    Category category;

    /**
     * category may be null; onCreateDialog then substitutes a new Category with id 0.
     */
    public static AddCategoryDialog newInstance(boolean editMode, Category category) {
        AddCategoryDialog dialog = new AddCategoryDialog();

        Bundle params = new Bundle();
        params.putBoolean("edit_dialog", editMode);
        params.putSerializable("category", category);
        dialog.setArguments(params);

        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    public void onDestroyView() {
        // Clears the dismiss listener of the retained dialog, so destroying its view on a
        // configuration change does not dismiss the fragment.
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setOnDismissListener(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("ctg_name", nameEdit.getText().toString());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View v) {
        String name = nameEdit.getText().toString().trim();

        try {
            // setName throws StatusException for an unacceptable name, so neither the add nor the
            // update runs and the dialog stays open.
            category.setName(name);

            if (editMode) {
                categoryRepository.updateCategory(category);
            } else {
                categoryRepository.addCategory(category);
            }

            // The fragment in R.id.container must be a CategoryListFragment, or the cast throws.
            CategoryListFragment listFragment = (CategoryListFragment) getFragmentManager().findFragmentById(R.id.container);
            listFragment.onToggled(true);
            dismiss();

            AppUtils.logDebug("Данные из диалога: " + name);

        } catch (StatusException e) {
            // The StatusException code is a string resource id shown as the alert message.
            new AlertDialog.Builder(getActivity()).setTitle(getString(R.string.input_err))
                    .setNegativeButton(getString(R.string.btn_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    }).setMessage(getString(e.getCode())).create().show();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dlg_add_category, null);
        categoryRepository = new CategoryDao(getActivity());

        Bundle props = getArguments();
        editMode = props.getBoolean("edit_dialog");
        category = (Category) props.getSerializable("category");
        // Without a category argument, a blank one with id 0 is created so that onClick can always
        // call setName.
        if (category == null) {
            category = new Category(0L);
        }

        nameEdit = view.findViewById(R.id.edtCatName);

        // Saved input takes priority over the category's stored name, so text edited before a
        // rotation is not overwritten.
        if (savedInstanceState != null) {
            nameEdit.setText(savedInstanceState.getString("ctg_name"));

        } else if (editMode) {
            nameEdit.setText(category.getName());
        }

        setTitle(getString(editMode ? R.string.addcategorydialog_edtitle : R.string.addcategorydialog_title));
        setPositiveText(getString(R.string.btn_ok));
        setIconRes(R.drawable.dlg_outgo);

        return buildDialog(view);
    }
}
