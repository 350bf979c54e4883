/*
 * Maps one value to another through the conversion chosen by variant, so a single class can be
 * passed to mapping helpers such as MappingIterable.mapAll and Result.map. Paired variants give
 * the same result: 0 and 1 serialize a DataEntry, 3 and 4 hex-encode bytes, 10 and 11 build a
 * DataGroup from a GroupModel, and 12 and 13 build a Token from a map entry. Variant 7 and any
 * value above 13 fall to the default, which parses a string as Sbs.
 */
package com.welrorel.protection.g;

import codec.HexEncoder;
import com.welrorel.protection.token.Token;

import com.welrorel.protection.http.Response;
import com.welrorel.protection.crypto.Sbs;
import com.welrorel.protection.functional.Provider;
import com.welrorel.protection.functional.Mapper;
import com.welrorel.protection.model.GroupModel;

import java.security.cert.Certificate;
import java.util.Collection;
import java.util.Map;

import org.json.JSONArray;

// Applies the conversion selected by variant; get() supplies an empty array.
public final class IndexedFunction implements Mapper, Provider {
    public final int variant;

    public IndexedFunction(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object apply(Object obj) {
        // The argument is cast to the type the variant expects, so a mismatched input raises
        // ClassCastException.
        switch (variant) {
            case 0:
                return DataEntrySerializer.serializeEntry((DataEntry) obj);
            case 1:
                return DataEntrySerializer.serializeEntry((DataEntry) obj);
            case 2:
                return DataGroupSerializer.toJson((DataGroup) obj);
            case 3:
                return new String(HexEncoder.encode((byte[]) obj, HexEncoder.digits));
            case 4:
                return new String(HexEncoder.encode((byte[]) obj, HexEncoder.digits));
            case 5:
                // Yields an Iterable of fingerprint strings for one certificate, which
                // TokenRequest.toJson then flattens across certificates.
                return TokenRequest.certificateFingerprints((Certificate) obj);
            case 6:
                return DataEntry.fromCollection((Collection) obj);
            case 8:
                return TokenRequest.toJson((Response) obj);
            case 9:
                return DataGroup.fromIterable((Iterable) obj);
            case 10:
                return DataGroup.fromModel((GroupModel) obj);
            case 11:
                return DataGroup.fromModel((GroupModel) obj);
            case 12:
                return Token.fromEntry((Map.Entry) obj);
            case 13:
                return Token.fromEntry((Map.Entry) obj);
            default:
                return Sbs.parse((String) obj);
        }
    }

    @Override
    public final Object get() {
        // A new array on each call, so no two callers get the same instance.
        return new JSONArray();
    }
}
