/*
 * Turns a claims map into a signed token: the map becomes the JSON payload of an HS256 JWS object,
 * which is signed with a fixed HMAC key and then serialized.
 */
package cn.syvatec.office.common.util;

import com.nimbusds.jose.JWSAlgorithm;
import com.nimbusds.jose.JWSHeader;
import com.nimbusds.jose.JWSObject;
import com.nimbusds.jose.Payload;
import com.nimbusds.jose.crypto.MACSigner;

import java.util.Map;

public class Jwt {

    /**
     * HS256 签名密钥（至少32字节）
     */
    private static final byte[] SECRET = "cn.syvatec.office.mobile.jwt.secret.key".getBytes();

    /**
     * 生成token，payload为token中携带的信息
     */
    public static String createToken(Map<String, Object> payload) throws Exception {
        JWSObject jwsObject = new JWSObject(new JWSHeader(JWSAlgorithm.HS256), new Payload(payload));
        // Signing has to come before serialize(), which refuses an unsigned object.
        jwsObject.sign(new MACSigner(SECRET));
        return jwsObject.serialize();
    }
}
