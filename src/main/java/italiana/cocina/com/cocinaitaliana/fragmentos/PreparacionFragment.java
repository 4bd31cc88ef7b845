/*
 * Shows the preparation text of one dish. The dish is chosen by the PLATO_ID extra of the
 * activity's intent. onCreateView keeps the TextView, and onActivityCreated fills it from
 * DBhelper.leerUno.
 */
package italiana.cocina.com.cocinaitaliana.fragmentos;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import italiana.cocina.com.cocinaitaliana.R;
import italiana.cocina.com.cocinaitaliana.comida.MainActivity;
import italiana.cocina.com.cocinaitaliana.database.DBhelper;

public class PreparacionFragment extends Fragment {
    TextView preparacion;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_preparacion,null);
        preparacion=(TextView)view.findViewById(R.id.preparacion);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The views from onCreateView exist by this point, so the text can be set right after the
        // query.
        String id=getActivity().getIntent().getExtras().getString(MainActivity.PLATO_ID);
        DBhelper helper = new DBhelper(getActivity());
        Cursor registro=helper.leerUno(id);
        // Index 3 is the preparacion column in columnaPlatos order.
        preparacion.setText(registro.getString(3));


    }
}
