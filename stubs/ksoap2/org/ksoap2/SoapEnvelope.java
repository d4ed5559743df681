// A small replacement for the SOAP client library's called members: the envelope version constant.
package org.ksoap2;

public class SoapEnvelope {
    public static final int VER11 = 110;
}
