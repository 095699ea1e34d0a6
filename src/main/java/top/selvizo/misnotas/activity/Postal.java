package top.selvizo.misnotas.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.io.File;
import java.io.FileOutputStream;

import top.selvizo.misnotas.R;
import top.selvizo.misnotas.activity.fragmento.dialogo.FDAjustesPostal;
import top.selvizo.misnotas.modelo.ModPostal;
import top.selvizo.misnotas.modelo.hilo.HiloEliminar;
import top.selvizo.misnotas.modelo.hilo.HiloGuardar;
import top.selvizo.misnotas.objeto.ObjContenido;
import top.selvizo.misnotas.objeto.ObjPostal;

/**
 * Clase {@link Postal} muestra la postal de la sesión (oSesion.getoPostal()): la oración sobre un
 * fondo con una imagen. Permite ajustarla, guardarla, compartirla como imagen y borrarla.
 */
public class Postal extends App {
    private final static String TAG = "Postal";
    //Opciones del menú
    private static final int ITM_AJUSTES = 1;
    private static final int ITM_GUARDAR = 2;
    private static final int ITM_COMPARTIR = 3;
    private static final int ITM_BORRAR = 4;

    //Componentes
    private FrameLayout flPostal;
    private ImageView imaPostal;
    private TextView lblPostal;

    private ObjPostal oPostal;

    /**
     * Metodo onCreate que carga el activity con sus valores iniciales
     *
     * @param savedInstanceState Objeto Bundle
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_postal);
        mDatosIniciales();
        addComponentes();
    }

    //---------------------------------------------------------------------------------------------

    @Override
    public void mDatosIniciales() {
        super.mDatosIniciales();
        // A postal must already be in the session when this screen opens; the menu reads it with
        // no null check.
        oPostal = oSesion.getoPostal();
    }

    /**
     * Quien agrega los componentes visuales y dibuja la postal
     */
    @Override
    public void addComponentes() {
        super.addComponentes();
        getSupportActionBar().setTitle(oLenguaje.getsPostal());
        flPostal = findViewById(R.id.flPostal);
        imaPostal = findViewById(R.id.imaPostal);
        lblPostal = findViewById(R.id.lblPostal);
        mDibujar();
    }

    /**
     * Dibuja la postal: fondo, imagen y la oración con su color y tamaño de letra.
     */
    private void mDibujar() {
        // Any failure stops the drawing where it happened and shows the message; the screen stays
        // open.
        try {
            flPostal.setBackground(nAplicacion.mCrearFondo(flPostal, oPostal.getoColorFondo()));
            imaPostal.setImageResource(oPostal.getiImagen());
            // El texto guardado de la oración está cifrado.
            ObjContenido oOracion = oPostal.getoOracion();
            lblPostal.setText(oOracion.isDesencriptado() ? oOracion.getsContenido()
                    : nAplicacion.mDesencriptar(oOracion.getsContenido()));
            lblPostal.setTextColor(oPostal.getiColor());
            lblPostal.setTextSize(oPostal.getiLetra());
        } catch (Exception e) {
            mMensaje(TAG, e.getMessage());
        }
    }

    /**
     * Menú: borrar solo una postal ya guardada.
     *
     * @param menu Instancia de Obejto Menu
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, ITM_AJUSTES, 1, oLenguaje.getsAjustes());
        menu.add(Menu.NONE, ITM_GUARDAR, 2, oLenguaje.getsGuardar());
        menu.add(Menu.NONE, ITM_COMPARTIR, 3, oLenguaje.getsCompartir());
        // Id 0 means the postal has never been saved. After a save, mAjustes rebuilds the menu and
        // Borrar appears.
        if (oPostal.getiId() > 0)
            menu.add(Menu.NONE, ITM_BORRAR, 4, oLenguaje.getsBorrar());
        return true;
    }

    /**
     * Este evento se dispara cuando el usuario selecciona una opción del menú
     *
     * @param item Instancia de Obejto Item
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case ITM_AJUSTES:
                // El diálogo parte de los valores actuales de la postal.
                FDAjustesPostal dAjustes = new FDAjustesPostal();
                // The dialog takes the size as text.
                dAjustes.setsLetra(String.valueOf(oPostal.getiLetra()));
                dAjustes.setsFondo(oPostal.getsFondo());
                dAjustes.setsImagen(oPostal.getsImagen());
                dAjustes.setsColor(oPostal.getsColor());
                dAjustes.setVerOracion(oPostal.isVerOracion());
                dAjustes.show(getSupportFragmentManager(), oLenguaje.getsAjustes());
                return true;
            case ITM_GUARDAR:
                // HiloGuardar runs mGuardar in the background, then mAjustes.
                new HiloGuardar().execute();
                return true;
            case ITM_COMPARTIR:
                mCompartir();
                return true;
            case ITM_BORRAR:
                // HiloEliminar runs mEliminar and then closes this activity.
                new HiloEliminar().execute();
                return true;
        }
        // La flecha de la barra la atiende App.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Respuesta de FDAjustesPostal: sus valores pasan a la postal y se vuelve a dibujar.
     *
     * @param fragment Objeto Fragment desde el dialog
     */
    @Override
    public void onDialogPositiveClick(DialogFragment fragment) {
        // Other dialogs are ignored.
        if (fragment instanceof FDAjustesPostal) {
            FDAjustesPostal dAjustes = (FDAjustesPostal) fragment;
            oPostal.setiLetra(dAjustes.getiLetra());
            oPostal.setiColor(dAjustes.getiColor());
            oPostal.setsColor(dAjustes.getsColor());
            // La primera opción de fondo y de imagen es "Elegir ...": deja lo que tenía la postal.
            if (!dAjustes.getsFondo().equals(oLenguaje.getsElegirFondo())) {
                oPostal.setoColorFondo(dAjustes.getoColorFondo());
                oPostal.setsFondo(dAjustes.getsFondo());
            }
            if (!dAjustes.getsImagen().equals(oLenguaje.getsElegirImagen())) {
                oPostal.setiImagen(dAjustes.getiImagen());
                oPostal.setsImagen(dAjustes.getsImagen());
            }
            // La oración solo se elige cuando el diálogo muestra su fila; la última opción, "Elegir
            // ...", da una oración en blanco (id 0) y deja la de la postal.
            if (dAjustes.isVerOracion() && dAjustes.getoOracion().getiId() > 0)
                oPostal.setoOracion(dAjustes.getoOracion());
            // The visibility flag is always taken, even when the postal keeps its oration.
            oPostal.setVerOracion(dAjustes.isVerOracion());
            mDibujar();
        }
    }

    /**
     * Dibuja la postal en un PNG de la caché y lo comparte.
     */
    private void mCompartir() {
        try {
            // The view has to be laid out; with a width or height of 0, createBitmap throws and
            // the catch shows the message.
            Bitmap bmpPostal = Bitmap.createBitmap(flPostal.getWidth(), flPostal.getHeight(), Bitmap.Config.ARGB_8888);
            flPostal.draw(new Canvas(bmpPostal));
            // The same name is used every time, so each share overwrites the previous image.
            File oArchivo = new File(getCacheDir(), "postal.png");
            FileOutputStream fosArchivo = new FileOutputStream(oArchivo);
            // PNG is lossless, so the quality value of 100 has no effect.
            bmpPostal.compress(Bitmap.CompressFormat.PNG, 100, fosArchivo);
            fosArchivo.close();
            nAplicacion.mCompartir(oArchivo);
            // Para estadisticas y logros, como al compartir como texto (FDCompartir).
            oContador.setiCompartidos(oContador.getiCompartidos() + 1);
            mValidarLogro(6, oContador.getiCompartidos());
        } catch (Exception e) {
            mMensaje(TAG, e.getMessage());
        }
    }

    /**
     * Guarda la postal; se llama desde HiloGuardar (hilo de fondo, sin tocar la vista).
     */
    @Override
    public void mGuardar() {
        // Una postal nueva toma aquí el siguiente id de la secuencia de contenidos del usuario (el
        // que le daría DatPostal), para que el servicio web la guarde con el mismo id que la base
        // de datos; así un segundo guardar o el borrar llegan a la misma postal.
        if (oPostal.getiId() == 0) {
            // For example, with iSecContenido at 41, the counter becomes 42 and the postal gets id
            // 42.
            oUsuario.setiSecContenido(oUsuario.getiSecContenido() + 1);
            oPostal.setiId(oUsuario.getiSecContenido());
        }
        // A result of 0 or less counts as failure. The id is already set, so a retry reuses it
        // rather than taking a new number.
        if (ModPostal.getInstance().mGuardarPostal(oPostal) <= 0)
            throw new RuntimeException(oLenguaje.getsGuardarError());
        // This reloads the session postals and marks Main to refresh on resume.
        ModPostal.getInstance().mConsultarPostales("");
        oSesion.setbActualizar(true);
    }

    /**
     * Después de guardar (HiloGuardar): avisa y muestra la opción de borrar.
     */
    @Override
    public void mAjustes() {
        mMensaje(TAG, oLenguaje.getsGuardarExito());
        // The menu is rebuilt so that Borrar shows now that the id is above 0.
        invalidateOptionsMenu();
    }

    /**
     * Borra la postal; se llama desde HiloEliminar, que luego cierra la activity.
     * El segundo dato de ModPostal.mEliminarPostal llega al servicio web como IdUsu.
     */
    @Override
    public void mEliminar() {
        // A result of 0 or less counts as failure; the exception goes to HiloEliminar and the
        // session is left untouched.
        if (ModPostal.getInstance().mEliminarPostal(oPostal.getiId(), oUsuario.getiId()) <= 0)
            throw new RuntimeException(oLenguaje.getsError());
        ModPostal.getInstance().mConsultarPostales("");
        oSesion.setbActualizar(true);
    }
}
