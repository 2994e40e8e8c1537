package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.replacement.free.R;

import ru.lantavio.carservice.System.WebViewPage;

public class HelpFragment extends Fragment implements View.OnClickListener {

    /**
     * Формирует страничку "Рекомендации"
     *
     * @param inflater интерфейс инфлейтера
     * @param container контейнер страницы
     * @param savedInstanceState объект обработки сохраненного состояния
     *
     * @return объект представления страницы
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the container adds the returned view itself.
        View rootView = inflater.inflate(R.layout.page_helper, container, false);

        rootView.findViewById(R.id.btnOil).setOnClickListener(this);
        rootView.findViewById(R.id.btnTyre).setOnClickListener(this);
        rootView.findViewById(R.id.btnHelp).setOnClickListener(this);
        return rootView;
    }


    /**
     * Обработчик кликов на кнопках 
     *
     * @param v объект кнопки, по которой произошел клик
     */
    @Override
    public void onClick(View v) {
        // An id not listed below still starts the page, with an empty "page" extra.
        String page = "";

        switch (v.getId()) {
            case R.id.btnOil:
                page = "oil";
                break;

            case R.id.btnTyre:
                page = "tyre";
                break;

            case R.id.btnHelp:
                page = "instruction";
                break;
        }

        Intent cat = new Intent(this.getActivity(), WebViewPage.class);
        // "oil", "tyre" or "instruction" are the only non-empty values sent under "page".
        cat.putExtra("page", page);
        this.startActivity(cat);
    }
}
