package top.selvizo.misnotas.activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Adaptador de las pestañas: guarda los fragmentos y sus títulos en el orden en que se agregan.
 */
public class AdaptadorPagina extends FragmentPagerAdapter {
    /**
     * Kept parallel to lstTitulos: the fragment and the title at the same index belong to the same
     * tab.
     */
    private final ArrayList<Fragment> lstFragmentos = new ArrayList<>();
    private final ArrayList<String> lstTitulos = new ArrayList<>();

    public AdaptadorPagina(FragmentManager fm) {
        // Solo el fragmento visible llega a onResume.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The position must be below getCount(); a larger one throws IndexOutOfBoundsException.
        return lstFragmentos.get(position);
    }

    @Override
    public int getCount() {
        return lstFragmentos.size();
    }

    /**
     * Agrega una pestaña
     *
     * @param fragment - Fragmento de la pestaña
     * @param sTitulo  - Título de la pestaña
     */
    public void addFragment(Fragment fragment, String sTitulo) {
        // Both lists grow together here, so getItem and getPageTitle always index the same tab.
        lstFragmentos.add(fragment);
        lstTitulos.add(sTitulo);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return lstTitulos.get(position);
    }
}
