package transfervalidation;

import com.cymelia.epc.way2go.model.TransferInfo;

import validation.RegexValidator;
import validation.Validator;

/**
 * The rules of a bank transfer form: kind 0 a one-time transfer (an amount in dollars and cents),
 * kind 1 a recurring one (a whole percentage from 1 to 100).
 */
public class TransferValidator {
    /**
     * 4 to 17 digits; the prefilled number shows all but its last four as bullets.
     */
    public final Validator accountNumberValidator = new RegexValidator("^[0-9\u2022]{4,17}$", null);
    public final Validator routingValidator = new RegexValidator("^[0-9]{9}$", null);
    public final Validator amountValidator;

    public TransferValidator(int kind) {
        amountValidator = new RegexValidator(kind == 0 ? "^[0-9]{1,7}(\\.[0-9]{1,2})?$" : "^(100|[0-9]{1,2})$", null);
    }

    public boolean isValidAmount(String amount) {
        return amountValidator.isValid(amount);
    }

    /**
     * The stored account type, account number and routing number are all present and well formed.
     */
    public boolean isTransferInfoValid(TransferInfo info) {
        return info.getAccountType() != null && accountNumberValidator.isValid(info.getBankAccountNbr())
                && routingValidator.isValid(info.getBankRoutingNbr());
    }
}
