/*
 * Shows one content item from the shared session: its title, category name and body, plus the
 * category image over a background built from the category color. onCreate captures the session
 * and the item. onCreateView inflates the layout, binds the views and sets their text sizes in
 * addComponentes, then fills them in mContenido, which relies on those bound views. An exception
 * in either step goes to the session activity's message method, and the layout is still returned.
 */
package top.selvizo.misnotas.activity.fragmento;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import top.selvizo.misnotas.R;
import top.selvizo.misnotas.objeto.ObjContenido;
import top.selvizo.misnotas.objeto.ObjSesion;

/**
 * Fragmento que muestra la oración seleccionada
 */
public class FContenido extends Fragment {
    private static final String TAG = "FContenido";

    private ObjSesion oSesion;
    private ObjContenido oObjeto;

    private LinearLayout llOracion;
    private ImageView imaPortada;
    private TextView txtTitulo, txtCategoria, txtContenido;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        oSesion = ObjSesion.getInstance();
        // The item is read once here, so a later change to the session's item does not reach this
        // fragment.
        oObjeto = oSesion.getoContenido();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        llOracion = (LinearLayout) inflater.inflate(R.layout.f_contenido, container, false);
        try {
            addComponentes();
            mContenido();
        } catch (Exception ex) {
            oSesion.getoActivity().mMensaje(TAG, ex.getMessage());
        }
        return llOracion;
    }

    /**
     * Agregar componentes gráficos
     */
    public void addComponentes() {
        imaPortada = (ImageView) llOracion.findViewById(R.id.imaPortada);
        txtTitulo = (TextView) llOracion.findViewById(R.id.txtTitulo);
        txtCategoria = (TextView) llOracion.findViewById(R.id.txtCategoria);
        txtContenido = (TextView) llOracion.findViewById(R.id.txtContenido);

        // Tamaño de letra
        txtTitulo.setTextSize(oSesion.getoConfiguracion().getiLetraE());
        // Title, category and body each take a separate size value from the session configuration.
        txtCategoria.setTextSize(oSesion.getoConfiguracion().getiLetraC());
        txtContenido.setTextSize(oSesion.getoConfiguracion().getiLetraD());
    }

    /**
     * Carga de información en los componentes gráficos
     */
    public void mContenido() {
        txtTitulo.setText(oObjeto.getsNombre());
        txtCategoria.setText(oObjeto.getoCategoria().getsNombre());
        txtContenido.setText(oObjeto.getsContenido());

        // Imagen y color de fondo
        imaPortada.setBackground(oSesion.getModelo().mCrearFondo(imaPortada, oObjeto.getoCategoria().getoColorFondo()));
        // Both the background color and the image come from the item's category, not from the item
        // itself.
        imaPortada.setImageResource(oObjeto.getoCategoria().getIdResImagen());
    }
}
