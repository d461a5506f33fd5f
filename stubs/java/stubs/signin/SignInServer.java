package stubs.signin;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.Serialize;
import ctrip.business.handle.SerializeException;
import ctrip.business.handle.SerializeReader;
import ctrip.business.handle.SerializeWriter;
import ctrip.business.login.businessmodel.UserSummaryInfoModel;
import ctrip.business.login.businessmodel.OtherUserInformationModel;
import ctrip.business.login.sender.CheckLoginStatusByTicketRequest;
import ctrip.business.login.sender.CheckLoginStatusByTicketResponse;
import ctrip.business.login.sender.LoginByDynamicPasswordRequest;
import ctrip.business.login.sender.LoginByDynamicPasswordResponse;
import ctrip.business.login.sender.LoginByMoblieAuthTokenRequest;
import ctrip.business.login.sender.LoginByMoblieAuthTokenResponse;
import ctrip.business.login.sender.OtherNonmemberLoginRequest;
import ctrip.business.login.sender.OtherNonmemberLoginResponse;
import ctrip.business.login.sender.OtherUserLoginRequest;
import ctrip.business.login.sender.OtherUserLoginResponse;
import ctrip.business.login.sender.RegisterByMobileAuthTokenRequest;
import ctrip.business.login.sender.RegisterByMobileAuthTokenResponse;
import ctrip.business.login.sender.ResetPasswordByMobileAuthTokenRequest;
import ctrip.business.login.sender.ResetPasswordByMobileAuthTokenResponse;
import ctrip.business.login.sender.SendDynamicPasswordRequest;
import ctrip.business.login.sender.SendDynamicPasswordResponse;
import ctrip.business.login.sender.SendVerifyCodeRequest;
import ctrip.business.login.sender.SendVerifyCodeResponse;
import ctrip.business.login.sender.ThirdPartBindAndLoginRequest;
import ctrip.business.login.sender.ThirdPartBindAndLoginResponse;
import ctrip.business.login.sender.ThirdPartLoginRequest;
import ctrip.business.login.sender.ThirdPartLoginResponse;
import ctrip.business.login.sender.UserSummaryInfoRequest;
import ctrip.business.login.sender.UserSummaryInfoResponse;
import ctrip.business.login.sender.ValidateMobilePhoneRequest;
import ctrip.business.login.sender.ValidateMobilePhoneResponse;
import ctrip.business.model.ClientIDRequest;
import ctrip.business.model.ClientIDResponse;
import ctrip.foundation.util.GzipUtil;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the sign-in server behind ctrip.business.login (the ctrip.business.comm socket
 * protocol), which cannot be had. Listens on 127.0.0.1, reads each framed request (8-digit length,
 * 4-digit handle type, 2-digit data type, gzip of the head (fixed-width text fields) and the body), reads the body
 * with the project's own serializer (ctrip.business.handle.Serialize) and answers from the
 * accounts of a small file (stubs/signin-accounts.txt): member login with password, one-time
 * password request and login, guest login, ticket check (user summary), third-party bind and
 * login, client id, and registration, password reset and login by SMS code (the code sent, the
 * code checked for a one-time token, the new account, password or login made with the token; a registered
 * account is kept in memory and can sign in with its mobile number as user id). A wrong password
 * or unknown user gets result 1 and a message; an unknown
 * ticket gets result 2001; a business it does not know gets the error answer (response code 1).
 * Start: java stubs.signin.SignInServer [port] [accountsFile] (port 0 picks a free one).
 */
public class SignInServer {

    public static class Account {
        public String userId, password, userName, nickName, mobilephone, email;
        public int gender, vipGrade;
    }

    /** One request as the server read it. */
    public static class Received {
        public final String businessCode;
        public final Object request;

        Received(String businessCode, Object request) {
            this.businessCode = businessCode;
            this.request = request;
        }
    }

    private final Map<String, Account> accounts = new LinkedHashMap<String, Account>();
    private final Map<String, String> tickets = new ConcurrentHashMap<String, String>();
    /** The nickname of the account each ticket of this process's sign-in stand-ins was issued for. */
    private static final Map<String, String> NICKNAMES = new ConcurrentHashMap<String, String>();
    private final Map<String, String> oneTimePasswords = new ConcurrentHashMap<String, String>();
    private final Map<String, String> thirdPartyBindings = new ConcurrentHashMap<String, String>();
    private final Map<String, String> verifyCodes = new ConcurrentHashMap<String, String>();
    private final Map<String, String> mobileTokens = new ConcurrentHashMap<String, String>();
    private final List<Received> received = Collections.synchronizedList(new ArrayList<Received>());
    private final Random random = new Random();
    private int guestCounter = 0;
    private ServerSocket serverSocket;
    private final List<Socket> connections = Collections.synchronizedList(new ArrayList<Socket>());

    public SignInServer(InputStream accountsFile) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(accountsFile, "UTF-8"));
        String line;
        while ((line = reader.readLine()) != null) {
            line = line.trim();
            if (line.length() == 0 || line.startsWith("#")) {
                continue;
            }
            String[] f = line.split("\\|", -1);
            Account a = new Account();
            a.userId = f[0];
            a.password = f[1];
            a.userName = f[2];
            a.nickName = f[3];
            a.mobilephone = f[4];
            a.email = f[5];
            a.gender = Integer.parseInt(f[6]);
            a.vipGrade = Integer.parseInt(f[7]);
            accounts.put(a.userId, a);
        }
        reader.close();
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 9095;
        String file = args.length > 1 ? args[1] : "stubs/signin-accounts.txt";
        SignInServer server = new SignInServer(new FileInputStream(new File(file)));
        server.start(port);
        System.out.println("sign-in stand-in on 127.0.0.1:" + server.getPort());
        new java.util.concurrent.CountDownLatch(1).await(); // serves until the process is stopped
    }

    public synchronized void start(int port) throws IOException {
        serverSocket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!serverSocket.isClosed()) {
                    try {
                        final Socket socket = serverSocket.accept();
                        connections.add(socket);
                        Thread t = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                serve(socket);
                            }
                        }, "signin-conn");
                        t.setDaemon(true);
                        t.start();
                    } catch (IOException e) {
                        return;
                    }
                }
            }
        }, "signin-accept");
        accept.setDaemon(true);
        accept.start();
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    /** Stops listening and closes the open connections (clients keep pooled ones). */
    public void stop() throws IOException {
        serverSocket.close();
        synchronized (connections) {
            for (Socket socket : connections) {
                socket.close();
            }
            connections.clear();
        }
    }

    public List<Received> getReceived() {
        synchronized (received) {
            return new ArrayList<Received>(received);
        }
    }

    /** The one-time password last sent to the number (what the SMS would carry). */
    public String oneTimePasswordFor(String mobile) {
        return oneTimePasswords.get(mobile);
    }

    /** The verify code last sent to the number for registration or a password reset. */
    public String verifyCodeFor(String mobile) {
        return verifyCodes.get(mobile);
    }

    /** Requests of one connection, one after another, until the client closes it. */
    private void serve(Socket socket) {
        try {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            while (true) {
                byte[] lengthField = new byte[8];
                try {
                    in.readFully(lengthField);
                } catch (EOFException e) {
                    break;
                }
                int length = new SerializeReader(lengthField).readInt(8);
                byte[] packet = new byte[length];
                in.readFully(packet);
                out.write(answer(packet));
                out.flush();
            }
        } catch (Exception e) {
            // the connection ends; the client sees the failure
        } finally {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** One framed answer (8-digit length included) for one request packet (after its length). */
    byte[] answer(byte[] packet) throws Exception {
        SerializeReader prefix = new SerializeReader(packet, "ASCII");
        int handleType = prefix.readInt(4);
        prefix.readInt(2);
        byte[] headAndBody = new byte[packet.length - 6];
        System.arraycopy(packet, 6, headAndBody, 0, headAndBody.length);
        if (handleType == 1) {
            headAndBody = GzipUtil.uncompress(headAndBody);
        } else if (handleType != 0) {
            return frame("", "", "", 1, errorBody(90004, "handle type " + handleType + " is not supported"));
        }
        SerializeReader head = new SerializeReader(headAndBody, "ASCII");
        String encoding = head.readString(2);
        head.readString(2);
        head.readString(2);
        head.readString(20);
        String clientId = head.readString(20);
        head.readString(20);
        head.readString(8);
        head.readString(8);
        head.readString(8);
        String businessCode = head.readString(8);
        String serial = head.readString(20);
        head.readString(64);
        byte[] body = new byte[head.remaining()];
        System.arraycopy(headAndBody, headAndBody.length - body.length, body, 0, body.length);
        String charset = "1".equals(encoding) ? "UTF-8" : "GBK";
        try {
            CtripBusinessBean response = handle(businessCode, body, charset);
            if (response == null) {
                return frame(businessCode, serial, clientId, 1, errorBody(91002, "no business " + businessCode));
            }
            byte[] out = response instanceof ClientIDResponse ? Serialize.writeMessage(response)
                    : Serialize.serialize(response, "UTF-8");
            return frame(businessCode, serial, clientId, 0, out);
        } catch (SerializeException e) {
            return frame(businessCode, serial, clientId, 1, errorBody(90004, "bad request: " + e.getMessage()));
        }
    }

    private CtripBusinessBean handle(String code, byte[] body, String charset) throws SerializeException {
        if ("95000501".equals(code)) {
            ClientIDRequest request = (ClientIDRequest) Serialize.readMessage(body, ClientIDRequest.class);
            received.add(new Received(code, request));
            ClientIDResponse response = new ClientIDResponse();
            StringBuilder id = new StringBuilder("3");
            while (id.length() < 20) {
                id.append(random.nextInt(10));
            }
            response.clientID = id.toString();
            return response;
        } else if ("95003001".equals(code)) {
            OtherUserLoginRequest request = (OtherUserLoginRequest) Serialize.deserialize(body, OtherUserLoginRequest.class, charset);
            received.add(new Received(code, request));
            OtherUserLoginResponse response = new OtherUserLoginResponse();
            Account a = accounts.get(plain(request.userId));
            if (a == null || !a.password.equals(plain(request.password))) {
                response.result = 1;
                response.resultMessage = "用户名或密码错误";
                return response;
            }
            response.userModel = memberOf(new OtherUserInformationModel(), a, issueTicket(a));
            return response;
        } else if ("95003601".equals(code)) {
            OtherNonmemberLoginRequest request = (OtherNonmemberLoginRequest) Serialize.deserialize(body, OtherNonmemberLoginRequest.class, charset);
            received.add(new Received(code, request));
            OtherNonmemberLoginResponse response = new OtherNonmemberLoginResponse();
            synchronized (this) {
                response.userID = "guest" + (++guestCounter);
            }
            return response;
        } else if ("95009701".equals(code)) {
            UserSummaryInfoRequest request = (UserSummaryInfoRequest) Serialize.deserialize(body, UserSummaryInfoRequest.class, charset);
            received.add(new Received(code, request));
            UserSummaryInfoResponse response = new UserSummaryInfoResponse();
            String userId = tickets.get(request.authToken);
            if (userId == null) {
                response.result = 2001;
                response.resultMessage = "登录已失效，请重新登录";
                return response;
            }
            response.userModel = memberOf(new UserSummaryInfoModel(), accounts.get(userId), request.authToken);
            return response;
        } else if ("95008101".equals(code)) {
            CheckLoginStatusByTicketRequest request = (CheckLoginStatusByTicketRequest) Serialize.deserialize(body, CheckLoginStatusByTicketRequest.class, charset);
            received.add(new Received(code, request));
            CheckLoginStatusByTicketResponse response = new CheckLoginStatusByTicketResponse();
            String userId = tickets.get(request.ticket);
            if (userId == null) {
                response.result = 2001;
                response.resultMessage = "登录已失效，请重新登录";
            } else {
                response.uID = userId;
            }
            return response;
        } else if ("95007901".equals(code)) {
            SendDynamicPasswordRequest request = (SendDynamicPasswordRequest) Serialize.deserialize(body, SendDynamicPasswordRequest.class, charset);
            received.add(new Received(code, request));
            SendDynamicPasswordResponse response = new SendDynamicPasswordResponse();
            if (accountByMobile(request.mobilePhone) == null) {
                response.result = 1;
                response.resultMessage = "该手机号未注册";
                return response;
            }
            oneTimePasswords.put(request.mobilePhone, String.format("%04d", random.nextInt(10000)));
            response.maxSendTimes = 5;
            response.leftSendTimes = 4;
            return response;
        } else if ("95009201".equals(code)) {
            LoginByDynamicPasswordRequest request = (LoginByDynamicPasswordRequest) Serialize.deserialize(body, LoginByDynamicPasswordRequest.class, charset);
            received.add(new Received(code, request));
            LoginByDynamicPasswordResponse response = new LoginByDynamicPasswordResponse();
            Account a = accountByMobile(request.mobilePhone);
            String expected = oneTimePasswords.get(request.mobilePhone);
            if (a == null || expected == null || !expected.equals(request.code)) {
                response.result = 1;
                response.resultMessage = "动态密码错误";
                return response;
            }
            oneTimePasswords.remove(request.mobilePhone);
            response.ticket = issueTicket(a);
            response.uID = a.userId;
            response.bindedMobilePhone = a.mobilephone;
            response.bindedEmail = a.email;
            return response;
        } else if ("95008301".equals(code)) {
            LoginByMoblieAuthTokenRequest request = (LoginByMoblieAuthTokenRequest) Serialize.deserialize(body, LoginByMoblieAuthTokenRequest.class, charset);
            received.add(new Received(code, request));
            LoginByMoblieAuthTokenResponse response = new LoginByMoblieAuthTokenResponse();
            Account a = accountOfToken(request.token);
            if (a == null) {
                response.result = 1;
                response.resultMessage = "验证已失效，请重新获取验证码";
                return response;
            }
            response.ticket = issueTicket(a);
            response.uID = a.userId;
            response.bindedMobilePhone = a.mobilephone;
            response.bindedEmail = a.email;
            return response;
        } else if ("95009501".equals(code)) {
            ThirdPartBindAndLoginRequest request = (ThirdPartBindAndLoginRequest) Serialize.deserialize(body, ThirdPartBindAndLoginRequest.class, charset);
            received.add(new Received(code, request));
            ThirdPartBindAndLoginResponse response = new ThirdPartBindAndLoginResponse();
            Account a = accounts.get(request.loginName);
            if (a == null || !a.password.equals(request.password)) {
                response.result = 1;
                response.resultMessage = "用户名或密码错误";
                return response;
            }
            thirdPartyBindings.put(request.thirdType + ":" + request.requestToken, a.userId);
            response.ticket = issueTicket(a);
            return response;
        } else if ("95009101".equals(code)) {
            ThirdPartLoginRequest request = (ThirdPartLoginRequest) Serialize.deserialize(body, ThirdPartLoginRequest.class, charset);
            received.add(new Received(code, request));
            ThirdPartLoginResponse response = new ThirdPartLoginResponse();
            String userId = thirdPartyBindings.get(request.thirdType + ":" + request.requestToken);
            if (userId == null) {
                response.result = 1;
                response.resultMessage = "该账号未绑定";
                return response;
            }
            response.ticket = issueTicket(accounts.get(userId));
            return response;
        } else if ("95008501".equals(code)) {
            SendVerifyCodeRequest request = (SendVerifyCodeRequest) Serialize.deserialize(body, SendVerifyCodeRequest.class, charset);
            received.add(new Received(code, request));
            SendVerifyCodeResponse response = new SendVerifyCodeResponse();
            verifyCodes.put(request.mobilePhoneNumber, String.format("%06d", random.nextInt(1000000)));
            response.maxSendTimes = 5;
            response.leftSendTimes = 4;
            return response;
        } else if ("95008601".equals(code)) {
            ValidateMobilePhoneRequest request = (ValidateMobilePhoneRequest) Serialize.deserialize(body, ValidateMobilePhoneRequest.class, charset);
            received.add(new Received(code, request));
            ValidateMobilePhoneResponse response = new ValidateMobilePhoneResponse();
            String expected = verifyCodes.get(request.mobilePhoneNumber);
            if (expected == null || !expected.equals(request.verifyCode)) {
                response.result = expected == null ? 304 : 302;
                response.resultMessage = expected == null ? "验证码已过期" : "验证码不正确";
                return response;
            }
            verifyCodes.remove(request.mobilePhoneNumber);
            Account a = accountByMobile(request.mobilePhoneNumber);
            response.uID = a == null ? "" : a.userId;
            response.token = issueMobileToken(request.mobilePhoneNumber);
            return response;
        } else if ("95008701".equals(code)) {
            RegisterByMobileAuthTokenRequest request = (RegisterByMobileAuthTokenRequest) Serialize.deserialize(body, RegisterByMobileAuthTokenRequest.class, charset);
            received.add(new Received(code, request));
            RegisterByMobileAuthTokenResponse response = new RegisterByMobileAuthTokenResponse();
            String mobile = mobileTokens.remove(request.token);
            if (mobile == null || accountByMobile(mobile) != null) {
                response.returnCode = 1;
                response.returnMessage = mobile == null ? "验证已失效，请重新获取验证码" : "该手机号已注册";
                return response;
            }
            Account a = new Account();
            a.userId = mobile;
            a.password = request.password;
            a.userName = mobile;
            a.nickName = mobile;
            a.mobilephone = mobile;
            a.email = "";
            accounts.put(a.userId, a);
            response.uID = a.userId;
            return response;
        } else if ("95008401".equals(code)) {
            ResetPasswordByMobileAuthTokenRequest request = (ResetPasswordByMobileAuthTokenRequest) Serialize.deserialize(body, ResetPasswordByMobileAuthTokenRequest.class, charset);
            received.add(new Received(code, request));
            ResetPasswordByMobileAuthTokenResponse response = new ResetPasswordByMobileAuthTokenResponse();
            Account a = accountOfToken(request.token);
            if (a == null) {
                response.result = 1;
                response.resultMessage = "验证已失效，请重新获取验证码";
                return response;
            }
            a.password = request.newPassword;
            return response;
        }
        return null;
    }

    private Account accountByMobile(String mobile) {
        for (Account a : accounts.values()) {
            if (a.mobilephone.equals(mobile)) {
                return a;
            }
        }
        return null;
    }

    /** The account of the number a one-time token was issued for (the token is spent), or null. */
    private Account accountOfToken(String token) {
        String mobile = mobileTokens.remove(token);
        return mobile == null ? null : accountByMobile(mobile);
    }

    private String issueTicket(Account a) {
        String ticket = randomHex();
        tickets.put(ticket, a.userId);
        NICKNAMES.put(ticket, a.nickName);
        return ticket;
    }

    /** The nickname of the account a ticket was issued for; null for a ticket not issued here. */
    public static String nickNameOf(String ticket) {
        return NICKNAMES.get(ticket);
    }

    /** A one-time token for a number whose verify code was checked: it registers or resets once. */
    private String issueMobileToken(String mobile) {
        String token = randomHex();
        mobileTokens.put(token, mobile);
        return token;
    }

    private String randomHex() {
        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < 32; i++) {
            hex.append(Integer.toHexString(random.nextInt(16)));
        }
        return hex.toString();
    }

    /** Member login credentials arrive in EncryptUtil's form (Base64 of the UTF-8 text); anything else as is. */
    private static String plain(String value) {
        try {
            return new String(java.util.Base64.getDecoder().decode(value), "UTF-8");
        } catch (Exception e) {
            return value;
        }
    }

    /** The member fields of a login answer (OtherUserInformationModel) or a summary answer. */
    private static <M extends OtherUserInformationModel> M memberOf(M m, Account a, String ticket) {
        m.userID = a.userId;
        m.userName = a.userName;
        m.nickName = a.nickName;
        m.mobilephone = a.mobilephone;
        m.bindedMobilePhone = a.mobilephone;
        m.email = a.email;
        m.gender = a.gender;
        m.vipGrade = a.vipGrade;
        m.authentication = ticket;
        return m;
    }

    /** Error body: 10-digit code, 4-digit length and debug text, 4-digit length and message. */
    private static byte[] errorBody(int code, String message) throws IOException {
        byte[] text = message.getBytes("UTF-8");
        SerializeWriter w = new SerializeWriter(32 + 2 * text.length, "UTF-8");
        w.writeInt(code, 10);
        w.writeInt(text.length, 4);
        w.writeRaw(text);
        w.writeInt(text.length, 4);
        w.writeRaw(text);
        return w.toByteArr();
    }

    /** 8-digit length, 4-digit handle type 1 and 2-digit version, gzip of 73-byte head and body. */
    private static byte[] frame(String businessCode, String serial, String clientId, int responseCode, byte[] body)
            throws IOException {
        SerializeWriter head = new SerializeWriter(73, "UTF-8");
        head.writeInt(1, 2);
        head.writeInt(responseCode, 2);
        head.writeString("", 20);
        head.writeString(businessCode, 8);
        head.writeString(serial, 20);
        head.writeString(clientId, 20);
        head.writeInt(1, 1);
        byte[] zipped = GzipUtil.compress(head.toByteArr(), body);
        SerializeWriter prefix = new SerializeWriter(14, "ASCII");
        prefix.writeInt(6 + zipped.length, 8);
        prefix.writeInt(1, 4);
        prefix.writeInt(1, 2);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(prefix.toByteArr());
        out.write(zipped);
        return out.toByteArray();
    }
}
