// Stand-in for com.google.android.gms.ads.reward.RewardItem (the real library is not served here,
// where it is an interface): the amount and type of a reward.
package com.google.android.gms.ads.reward;

public class RewardItem {
    private final int iCantidad;
    private final String sTipo;

    public RewardItem(int iCantidad, String sTipo) {
        this.iCantidad = iCantidad;
        this.sTipo = sTipo;
    }

    public int getAmount() {
        return iCantidad;
    }

    public String getType() {
        return sTipo;
    }
}
