/*
 * Starts Main through the base-class helper and checks its first state: the number of tabs, that
 * the first tab's title comes from the session language, and that the note list is built from the
 * notes loaded into the session.
 */
package top.selvizo.misnotas.activity;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import top.selvizo.misnotas.PruebaBase;
import top.selvizo.misnotas.activity.fragmento.lista.FLContenido;
import top.selvizo.misnotas.objeto.ObjSesion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MainTest extends PruebaBase {

    @Test
    public void mArrancaConPestanasYNotas() {
        Main main = mAbrirMain();
        assertEquals(11, main.tlPestanas.getTabCount());
        assertEquals(main.oLenguaje.getsOracion(), main.tlPestanas.getTabAt(0).getText().toString());
        RecyclerView rvNotas = (RecyclerView) mFragmento(main, FLContenido.class).getView();
        // La fila "crear" y luego las notas de la base de datos, descifradas.
        int iNotas = ObjSesion.getInstance().getLstContenidos().size();
        assertTrue(iNotas >= 6);
        // The adapter holds one more item than the session list because position 0 is the create
        // row, not a note.
        assertEquals(iNotas + 1, rvNotas.getAdapter().getItemCount());
        assertEquals(ObjSesion.getInstance().getLstContenidos().get(0).getsNombre(),
                "Idea para el jardín");
    }
}
