/*
 * Runs HTTP GET, POST and file-download requests and turns every outcome into an ErrorInfo instead
 * of throwing. execute checks connectivity, then dispatches on the request's method name. GET and
 * POST share openConnection for timeouts and headers, read the body on 200 and pass it through
 * decodeUrl unless the request wants the raw response. GET follows 301/302 by calling itself with
 * the Location URL. A single eagerly created instance is shared through InstanceHolder.
 */
package com.android.sns.sdk;

import android.content.Context;

import com.android.sns.sdk.base.net.ErrorCode;
import com.android.sns.sdk.base.net.ProgressReport;
import com.android.sns.sdk.base.util.StringUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.util.Map;

import org.apache.http.conn.ConnectTimeoutException;

public class HttpRequester {
    private final String TAG = getClass().getName();

    public static class InstanceHolder {
        /**
         * Created when InstanceHolder is first loaded, so every getInstance call returns this same
         * object.
         */
        private static volatile HttpRequester instance = new HttpRequester();

        private InstanceHolder() {
        }

        public static HttpRequester getInstance() {
            return instance;
        }
    }

    public static HttpRequester getInstance() {
        return InstanceHolder.getInstance();
    }

    private HttpRequester() {
    }

    private final String POST_METHOD = "POST";
    private final String GET_METHOD = "GET";
    private final String DOWNLOAD_METHOD = "DOWNLOAD";
    private final String LOCATION_HEADER = "Location";

    private HttpURLConnection openConnection(HttpRequest request, String method) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) (new URL(request.getUrl())).openConnection();
        // Connect and read each time out after 5 seconds, and the timeout exceptions end up as an
        // unexpected-error result.
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        connection.setRequestProperty("Charset", "UTF-8");
        connection.setRequestProperty("Content-Type", "Application/json");
        connection.setRequestProperty("Accept-CharSet", "UTF-8");
        // Caller headers are applied after the defaults, so a caller header with the same name
        // replaces the default value.
        setHeaders(connection, request.getHeaders());
        connection.setRequestMethod(method);
        // redirects are followed manually in get()
        connection.setInstanceFollowRedirects(false);
        return connection;
    }

    private void setHeaders(HttpURLConnection conn, Map<String, String> headers) {
        if (headers != null && headers.size() > 0) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                conn.setRequestProperty(entry.getKey(), entry.getValue());
            }
        }
    }

    public ErrorInfo get(Context context, HttpRequest request) {
        String result = "";
        if (request != null && StringUtil.isNotEmptyString(request.getUrl())) {
            // prepare runs before the connection is opened, and runs again on each redirect hop
            // because the hop re-enters get.
            request.prepare();
            HttpURLConnection connection = null;
            try {
                connection = openConnection(request, GET_METHOD);
                connection.connect();
                // Status handling: 200 gives the decoded body, or an empty-response result when
                // decoding leaves nothing. 204 gives no-content, 301 and 302 are followed, and any
                // other code, for example 404, gives an HTTP error carrying "404".
                int resCode = connection.getResponseCode();
                if (resCode == HttpURLConnection.HTTP_OK) {
                    result = StreamUtil.readString(connection.getInputStream());
                    // the body is encoded unless the request asks for the raw response
                    if (!request.isRawResponse()) {
                        result = decodeUrl(result);
                    }

                    if (StringUtil.isNotEmptyString(result)) {
                        return new ErrorInfo(ErrorCode.HTTP_OK, result);
                    } else {
                        return ErrorInfo.getEmptyResponse();
                    }
                } else if (resCode == HttpURLConnection.HTTP_NO_CONTENT) {
                    return ErrorInfo.getNoContent();
                } else if (resCode != HttpURLConnection.HTTP_MOVED_TEMP && resCode != HttpURLConnection.HTTP_MOVED_PERM) {
                    return ErrorInfo.getHttpError(resCode + "");
                } else {
                    String location = connection.getHeaderField(LOCATION_HEADER);
                    request.setUrl(location);
                    // The recursive call is evaluated before the finally block runs, so this hop's
                    // connection stays open until the redirected request returns.
                    return get(context, request);
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (ConnectTimeoutException e) {
                e.printStackTrace();
            } catch (SocketTimeoutException e) {
                e.printStackTrace();
            } catch (StringIndexOutOfBoundsException ex) {
                ex.printStackTrace();
                if (request != null) {
                    String url = request.getUrl();
                    String req = request.getBody();
                    StringBuilder sb = new StringBuilder();
                    sb.append(" url " + url);
                    sb.append(" req " + req);
                    sb.append(" resp " + result);
                    ProgressReport.reportCustomEvent(context, "OUTOFINDEX", sb.toString());
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }

            }

            // Reached only after a caught exception, once finally has disconnected.
            return ErrorInfo.getUnexpected();

        } else {
            return ErrorInfo.getUnacceptableUrl();
        }
    }

    public ErrorInfo post(Context context, HttpRequest request) {
        String result = "";
        if (request != null && StringUtil.isNotEmptyString(request.getUrl())) {
            request.prepare();
            HttpURLConnection connection = null;
            OutputStream stream = null;

            try {
                connection = openConnection(request, POST_METHOD);
                // Output must be enabled before getOutputStream. Opening that stream already
                // connects, so the later connect() has no further effect.
                connection.setDoOutput(true);
                stream = connection.getOutputStream();
                // The body is sent as UTF-8 bytes.
                byte[] body = request.getBody().getBytes("UTF-8");
                stream.write(body);
                connection.connect();
                int resCode = connection.getResponseCode();
                if (resCode == HttpURLConnection.HTTP_OK) {
                    result = StreamUtil.readString(connection.getInputStream());
                    if (!request.isRawResponse()) {
                        result = decodeUrl(result);
                    }

                    if (StringUtil.isNotEmptyString(result)) {
                        return new ErrorInfo(ErrorCode.HTTP_OK, result);
                    } else {
                        return ErrorInfo.getEmptyResponse();
                    }
                } else {
                    // POST does not follow redirects: a 301 or 302 comes back as an HTTP error
                    // with that code.
                    return resCode == HttpURLConnection.HTTP_NO_CONTENT ? ErrorInfo.getNoContent() : ErrorInfo.getHttpError(resCode + "");
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (ConnectTimeoutException e) {
                e.printStackTrace();
            } catch (SocketTimeoutException e) {
                e.printStackTrace();
            } catch (StringIndexOutOfBoundsException ex) {
                ex.printStackTrace();
                if (request != null) {
                    String url = request.getUrl();
                    String req = request.getBody();
                    StringBuilder sb = new StringBuilder();
                    sb.append(" url " + url);
                    sb.append(" req " + req);
                    sb.append(" resp " + result);
                    ProgressReport.reportCustomEvent(context, "OUTOFINDEX", sb.toString());
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }

                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }

            return ErrorInfo.getUnexpected();
        } else {
            return ErrorInfo.getUnacceptableUrl();
        }
    }

    public ErrorInfo execute(Context context, HttpRequest request) {
        // Connectivity is checked before the method, so an offline device always gets
        // network-invalid, whatever method was asked for.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            return ErrorInfo.getNetworkInvalid();
        } else if (GET_METHOD.equalsIgnoreCase(request.getMethod())) {
            return get(context, request);
        } else if (POST_METHOD.equalsIgnoreCase(request.getMethod())) {
            return post(context, request);
        } else {
            // Method names match regardless of case, and anything other than GET, POST or DOWNLOAD
            // gives unacceptable-method.
            return DOWNLOAD_METHOD.equalsIgnoreCase(request.getMethod()) ? download(context, request) : ErrorInfo.getUnacceptableMethod();
        }
    }

    public ErrorInfo download(Context context, HttpRequest request) {
        if (request != null && StringUtil.isNotEmptyString(request.getUrl())) {
            try {
                URL url = new URL(request.getUrl());
                // Downloads use a plain URLConnection: request headers, prepare and status codes
                // are not used, and any failure surfaces as an IOException.
                URLConnection connection = url.openConnection();
                connection.setReadTimeout(5000);
                connection.setConnectTimeout(5000);
                connection.setRequestProperty("Charset", "UTF-8");
                InputStream inputStream = connection.getInputStream();
                String fileName = UrlUtil.getFileName(request.getUrl());
                // The file goes under the app cache's "temp" folder, and its path rather than its
                // content is returned as the success message.
                String filePath = context.getCacheDir() + "/temp/" + fileName;
                StreamUtil.writeToFile(inputStream, filePath);
                return new ErrorInfo(ErrorCode.HTTP_OK, filePath);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return ErrorInfo.getUnexpected();
        } else {
            return ErrorInfo.getUnacceptableUrl();
        }
    }

    /**
     * The body is first passed through TextCodec.decode and the output is then URL-decoded as
     * UTF-8. An empty body skips both steps and yields "", which callers report as an empty
     * response.
     */
    private String decodeUrl(String response) throws StringIndexOutOfBoundsException {
        String decoded = "";
        if (StringUtil.isNotEmptyString(response)) {
            response = TextCodec.decode(response);

            try {
                decoded = URLDecoder.decode(response, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return "";
            }
        }

        return decoded;
    }
}
