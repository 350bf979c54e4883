package view;

import app.apierror.ApiErrorCode;
import com.cymelia.epc.way2go.model.DocumentsInfo;

/**
 * The program documents screen: gets the documents or the error.
 */
public interface DocumentsView {
    void showDocuments(DocumentsInfo documents);
    void showError(ApiErrorCode errorCode);
}
