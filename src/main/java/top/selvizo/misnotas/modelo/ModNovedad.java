/*
 * Model-layer singleton for news items: it copies the fetched items into the local store one by
 * one and returns the local list through DatNovedad. oSesion for logging is inherited from Modelo.
 */
package top.selvizo.misnotas.modelo;

import java.util.ArrayList;

import top.selvizo.misnotas.modelo.dato.DatNovedad;
import top.selvizo.misnotas.objeto.ObjNovedad;

public class ModNovedad extends Modelo{
    private static final String TAG = "ModNovedad";
    private static ModNovedad ourInstance;
    private DatNovedad datos = new DatNovedad();

    public static ModNovedad getInstance() {
        if (ourInstance == null) {
            ourInstance = new ModNovedad();
        }
        return ourInstance;
    }

    private ModNovedad() {

    }

    /**
     * SINCRONIZAR NOVEDADES DESDE WS A BD LOCAL
     */
    public void mSincronizarNovedadesWS() {
        // Each fetched item is saved separately; a result of zero or less logs its name and the
        // loop continues, while an exception ends the sync and logs its message.
        try {
            ArrayList<ObjNovedad> lstNovedades = datos.mNovedades().getLstNovedades();
            for (int i = 0; i < lstNovedades.size(); i++) {
                if (datos.mGuardarNovedad(lstNovedades.get(i)) <= 0) {
                    oSesion.getLibLog().mLog(TAG, oSesion.getoLenguaje().getsGuardarError() + ": " + lstNovedades.get(i).getsNombre());
                }
            }
        } catch (Exception error) {
            oSesion.getLibLog().mLog(TAG, error.getMessage());
        }
    }

    //Metodos publicos.
    //----------------------------------------------------------------------------------------------

    /**
     * Consultar lista de novedades
     *
     * @return lista
     */
    public ArrayList<ObjNovedad> mConsultarNovedades() {
        return datos.mConsultarNovedades();
    }
}
