/*
 * Presenter bound to the certificate view contract that adds no members of its own.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.contract.CertificateViewContract

class CertificateViewPresenter : CertificateViewContract.Presenter<CertificateViewContract.CertificateView>() {
}
