package net.welbevio.sonoramod.item;

import net.welbevio.sonoramod.SonoraMod;

/**
 * Usado num bloco, o Sigilo Soberano invoca o Soberano Ressonante por cima dele e gasta-se.
 */
public class SigiloSoberanoItem extends DissonantForkItem {

    public SigiloSoberanoItem(Properties properties) {
        super(properties, SonoraMod.SOBERANO_RESSONANTE);
    }
}
