/*
 * Builds the postcard settings dialog. Its spinners for sentence, background, image, text size and
 * text colour are filled from the database and resource arrays, and they preselect the names the
 * caller passed through the setters before the dialog is created. Changing the background, image,
 * size or colour redraws a small preview through onItemSelected. On Accept the dialog hands itself
 * to the button listener, which reads the choices through the getters; these index the category
 * lists by spinner position, so each list and its spinner array must stay in the same order. The
 * neutral button opens the store instead.
 */
package top.selvizo.misnotas.activity.fragmento.dialogo;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;

import top.selvizo.misnotas.R;
import top.selvizo.misnotas.activity.Tienda;
import top.selvizo.misnotas.activity.fragmento.FDialogo;
import top.selvizo.misnotas.modelo.ModCategoria;
import top.selvizo.misnotas.modelo.ModContenido;
import top.selvizo.misnotas.objeto.ObjCategoria;
import top.selvizo.misnotas.objeto.ObjColorFondo;
import top.selvizo.misnotas.objeto.ObjContenido;
import top.selvizo.misnotas.objeto.ObjLenguaje;

public class FDAjustesPostal extends FDialogo implements AdapterView.OnItemSelectedListener {
    private static final String TAG = "FDAjustesPostal";

    /** Elementos de la vista. */
    private LinearLayout llOracion;
    private FrameLayout flPublicidad;
    private ImageView imaPrevioFondo, imaPrevioImagen;
    private TextView lblPrevioLetra;
    private Spinner cbxFondo, cbxImagen, cbxColor, cbxLetra, cbxOracion;

    /** Información de configuración. */
    private ArrayList<ObjContenido> lstOraciones;
    /**
     * Kept next to the spinners so that a spinner position maps straight back to the category
     * object the entry was built from.
     */
    private ArrayList<ObjCategoria> lstCategoriasFondos, lstCategoriasImagenes;
    /**
     * Names of the previously chosen values, matched against the spinner entries in mLLenarListas;
     * a name that matches no entry leaves the spinner on its first entry.
     */
    private String sLetra ="", sImagen="", sFondo="", sColor="";
    /**
     * Set only through setVerOracion; the dialog's own layout reads the session postal's flag
     * instead.
     */
    private boolean verOracion;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.d_ajustes_postal, null);
        flPublicidad = view.findViewById(R.id.flPublicidad);
        // The ad banner is optional: any failure is logged and the dialog is still built.
        try {
            flPublicidad.addView(oSesion.getoAnuncio().mPublicidad(ObjLenguaje.PUB_BANNER_ADMOB));
        } catch (Exception e) {
            oSesion.getLibLog().mLog(TAG, e.getMessage());
        }

        builder.setView(view);
        /** Se asigna los widgets. */
        cbxFondo = view.findViewById(R.id.cbxFondo);
        cbxImagen = view.findViewById(R.id.cbxImagen);
        cbxColor = view.findViewById(R.id.cbxColor);
        cbxLetra = view.findViewById(R.id.cbxLetra);
        cbxOracion = view.findViewById(R.id.cbxOracion);
        imaPrevioFondo = view.findViewById(R.id.imaPrevioFondo);
        imaPrevioImagen = view.findViewById(R.id.imaPrevioImagen);
        lblPrevioLetra = view.findViewById(R.id.lblPrevioLetra);
        llOracion = view.findViewById(R.id.llOracion);

        /** Se cargan los elementos para los comboBox. */
        mLLenarListas();

        cbxFondo.setOnItemSelectedListener(this);
        cbxImagen.setOnItemSelectedListener(this);
        cbxLetra.setOnItemSelectedListener(this);
        cbxColor.setOnItemSelectedListener(this);

        // Whether the sentence row shows follows the session postal, not the verOracion field of
        // this dialog.
        if(!oSesion.getoPostal().isVerOracion()){
            llOracion.setVisibility(View.GONE);
        }
        else{
            llOracion.setVisibility(View.VISIBLE);
        }

        builder.setTitle(oLenguaje.getsAjustes());

        // The listener receives this dialog itself and reads the selections through the getters
        // below.
        builder.setPositiveButton(oLenguaje.getsAceptar(), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                mListenerBoton.onDialogPositiveClick(FDAjustesPostal.this);
            }
        });

        // A null listener means Cancel only closes the dialog, with no callback.
        builder.setNegativeButton(oLenguaje.getsCancelar(), null);

        builder.setNeutralButton(oLenguaje.getsTienda(), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                oSesion.getModelo().mIrActivity(Tienda.class);
            }
        });
        return builder.create();
    }

    /**
     * Funcion para llenar los valores de fondo, imagen, ect, en base de datos
     */
    private void mLLenarListas(){
        ModContenido.getInstance().mConsultarContenidos("");
        lstOraciones = oSesion.getLstContenidos();
        // The array has one slot more than the sentence list, and the last slot holds the
        // choose-a-sentence label; with three sentences, positions 0 to 2 are sentences and
        // position 3 is the label.
        String[] sListaValores= new String[lstOraciones.size() + 1];

        for(int i=0;i<lstOraciones.size();i++){
            sListaValores[i] = lstOraciones.get(i).getsNombre();
        }

        sListaValores[sListaValores.length-1] = oLenguaje.getsElegirOracion();

        // Background and image names are built in list order, so position i in each spinner is
        // element i of the matching category list.
        lstCategoriasFondos = ModCategoria.getInstance().mConsultarCategoriasFondo();
        lstCategoriasImagenes = ModCategoria.getInstance().mConsultarCategoriasImagen();
        String[] sFondos = new String[lstCategoriasFondos.size()];
        String[] sImagenes = new String[lstCategoriasImagenes.size()];

        for(int i=0;i<lstCategoriasFondos.size();i++){
            sFondos[i] = lstCategoriasFondos.get(i).getsNombre();
        }

        for(int i=0;i<lstCategoriasImagenes.size();i++){
            sImagenes[i] = lstCategoriasImagenes.get(i).getsNombre();
        }

        // The sentence spinner preselects the session postal's current sentence by name;
        // background and image use the names set by setsFondo and setsImagen.
        mLlenarCombo(cbxOracion,sListaValores,oSesion.getoPostal().getoOracion().getsNombre());
        mLlenarCombo(cbxFondo,sFondos,sFondo);
        mLlenarCombo(cbxImagen,sImagenes,sImagen);

        // Text sizes and colours come from resource arrays, not the database; getiLetra parses the
        // size entry as an int, and getiColor relies on the order of the colour array.
        sListaValores = getActivity().getResources().getStringArray(R.array.letra);
        String[] sColores = getActivity().getResources().getStringArray(R.array.colores);

        mLlenarCombo(cbxLetra,sListaValores,sLetra);
        mLlenarCombo(cbxColor,sColores,sColor);

    }

    /**
     * Llena el combo con los elementos y selecciona el que coincide con sSeleccionado.
     */
    private void mLlenarCombo(Spinner cmbCombo, String[] sElementos, String sSeleccionado){
        ArrayAdapter<String> adapterCombo = new ArrayAdapter<>(cmbCombo.getContext(),
                android.R.layout.simple_spinner_item, sElementos);
        adapterCombo.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        cmbCombo.setAdapter(adapterCombo);

        // The loop does not stop at the first match, so if several entries share the name the last
        // one ends up selected; with no match the spinner keeps the position 0 it gets from
        // setAdapter.
        for(int i=0;i < adapterCombo.getCount(); i++){
            if(adapterCombo.getItem(i).equals(sSeleccionado)){
                cmbCombo.setSelection(i);
            }
        }
    }
    /**
     * Función para regresar el tamaño de la letra.
     * @return
     */
    public int getiLetra() {
        // The selected entry of R.array.letra must be an integer string, or parseInt throws
        // NumberFormatException, which onItemSelected catches and logs.
        return Integer.parseInt(cbxLetra.getSelectedItem().toString());
    }

    /**
     * Función para regresar el color de fondo.
     * @return
     */
    public ObjColorFondo getoColorFondo() {
        // The position indexes lstCategoriasFondos directly; with no categories the position is -1
        // and get throws.
        return lstCategoriasFondos.get(cbxFondo.getSelectedItemPosition()).getoColorFondo();
    }

    /**
     * Función para regresar la imagen del fondo.
     * @return
     */
    public int getiImagen() {
        return lstCategoriasImagenes.get(cbxImagen.getSelectedItemPosition()).getIdResImagen();
    }

    /**
     * Función para regresar el id del color de la letra.
     * @return
     */
    public int getiColor() {
        // Maps spinner position to a colour in the order of R.array.colores, as Datos.mColor does.
        // Position 0 (Blanco) has no case, so it returns Color.WHITE.
        int iPosicion = cbxColor.getSelectedItemPosition();
        int iColor = Color.WHITE;

        // Any position outside 1 to 9, such as -1 when nothing is selected, also keeps the white
        // default; the order of the cases does not matter.
        switch (iPosicion){
            case 5:
                iColor = Color.GRAY;
                break;
            case 1:
                iColor = Color.BLACK;
                break;
            case 2:
                iColor = Color.BLUE;
                break;
            case 3:
                iColor = Color.GREEN;
                break;
            case 4:
                iColor = Color.RED;
                break;
            case 6:
                iColor = Color.CYAN;
                break;
            case 7:
                iColor = Color.YELLOW;
                break;
            case 8:
                iColor = Color.MAGENTA;
                break;
            case 9:
                iColor = Color.LTGRAY;
                break;
        }
        return  iColor;
    }

    /**
     * Función para obtener el nombre del fondo.
     * @return
     */
    public String getsFondo() {
        // Returns the same name the spinner shows, so passing it back through setsFondo reselects
        // this entry next time.
        return lstCategoriasFondos.get(cbxFondo.getSelectedItemPosition()).getsNombre();
    }

    /**
     *Función para regresar el nombre de la imagen.
     * @return
     */
    public String getsImagen() {
        // Like getsFondo, this returns the displayed name that setsImagen matches against.
        return lstCategoriasImagenes.get(cbxImagen.getSelectedItemPosition()).getsNombre();
    }

    /**
     *Función para regresar el nombre del color de la letra.
     * @return
     */
    public String getsColor() {
        // The colour's display text, which is the value setsColor matches against to restore the
        // choice.
        return cbxColor.getSelectedItem().toString();
    }

    public boolean isVerOracion() {
        return verOracion;
    }

    /**
     * Funcion para setear el estado de la oracion.
     * @param verOracion
     */
    public void setVerOracion(boolean verOracion) {
        this.verOracion = verOracion;
    }

    /**
     * Función para glenar el valor de la letra previamente seleccionado.
     * @param sLetra
     */
    public void setsLetra(String sLetra) {
        this.sLetra = sLetra;
    }

    /**
     * Función para llenar el valor de la imagen previamente seleccionado.
     * @param sImagen
     */
    public void setsImagen(String sImagen) {
        this.sImagen = sImagen;
    }

    /**
     * Función para llenar el valor del fondo previamente seleccionado.
     * @param sFondo
     */
    public void setsFondo(String sFondo) {
        this.sFondo = sFondo;
    }

    /**
     * Función para llenar el valor del color previamente seleccionado.
     * @param sColor
     */
    public void setsColor(String sColor) {
        this.sColor = sColor;
    }

    /**
     * Nothing to reset: the preview keeps its last state.
     */
    @Override
    public void onNothingSelected(AdapterView<?> arg0) {

    }

    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
        // Reads all four choices whichever spinner fired, so the preview shows the full current
        // selection; the first getter that throws skips the remaining steps, and the error is
        // logged.
        try {
            // mCrearFondo is called once per preview view, passing that view with the same
            // background colour.
            imaPrevioFondo.setBackground(oSesion.getModelo().mCrearFondo(imaPrevioFondo, getoColorFondo()));
            imaPrevioImagen.setBackgroundResource(getiImagen());
            lblPrevioLetra.setTextSize(getiLetra());
            lblPrevioLetra.setTextColor(getiColor());
            lblPrevioLetra.setBackground(oSesion.getModelo().mCrearFondo(lblPrevioLetra, getoColorFondo()));

        } catch (Exception e) {
            oSesion.getLibLog().mLog(TAG, e.getMessage());
        }
    }

    /**
     * Funcion para obtener la oracion.
     * @return
     */
    public ObjContenido getoOracion() {
        // Fields are copied into a new ObjContenido and ObjCategoria instead of returning the list
        // element.
        ObjContenido oOracion = new ObjContenido();
        oOracion.setoCategoria(new ObjCategoria());
        // If the trailing label is selected, its position equals lstOraciones.size(), get throws,
        // and the empty object built above is returned.
        try{
            ObjContenido oAux = lstOraciones.get(cbxOracion.getSelectedItemPosition());
            oOracion.setiId(oAux.getiId());
            oOracion.setsNombre(oAux.getsNombre());
            oOracion.setsContenido(oAux.getsContenido());
            oOracion.getoCategoria().setiId(oAux.getoCategoria().getiId());
            oOracion.getoCategoria().setsNombre(oAux.getoCategoria().getsNombre());
        }
        catch (Exception e){}

        return oOracion;
    }
}
