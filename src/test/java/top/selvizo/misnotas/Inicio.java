package top.selvizo.misnotas;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import top.selvizo.misnotas.activity.Main;

/**
 * Arranque de la aplicación (no es una prueba de la suite): abre Main como el lanzador, con el
 * servidor de stubs/ levantado, imprime lo que muestra la pantalla y guarda su imagen en
 * target/pantalla-main.png. Se ejecuta con: mvn -B test -Dtest=Inicio
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Inicio extends PruebaBase {

    @Test
    public void mArrancar() throws Exception {
        Main main = mAbrirMain();
        View raiz = main.getWindow().getDecorView();
        // Measured and laid out at the same 1080x1920 as the bitmap, so every view has a size
        // before draw.
        raiz.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        raiz.layout(0, 0, 1080, 1920);
        System.out.println("== Pantalla: " + main.getSupportActionBar().getTitle());
        mImprimir(raiz, "");
        Bitmap imagen = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        raiz.draw(new Canvas(imagen));
        // The path is relative to the working directory. FileOutputStream does not create target/,
        // so that folder must already exist.
        try (FileOutputStream salida = new FileOutputStream("target/pantalla-main.png")) {
            imagen.compress(Bitmap.CompressFormat.PNG, 100, salida);
        }
        System.out.println("== Imagen: target/pantalla-main.png");
    }

    private static void mImprimir(View v, String sSangria) {
        // A hidden or gone view is skipped together with all its children.
        if (v.getVisibility() != View.VISIBLE) return;
        // Empty texts are not printed, and each level of nesting adds two spaces of indent.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            System.out.println(sSangria + ((TextView) v).getText());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                mImprimir(((ViewGroup) v).getChildAt(i), sSangria + "  ");
    }
}
