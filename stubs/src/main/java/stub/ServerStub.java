package stub;

import com.as.common.Message;
import com.as.common.messages.LoginMessage;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the application server that the client talks to; not part of the program. It
 * listens on this machine, reads the client's messages (Java serialization, as the client's
 * com.as.conn.RequestQueue writes them), answers a login from its data files (users.properties,
 * login.json: company, user, licence state, financial year, master data), keeps every other
 * message it gets by kind, and sends each back complete so that the client's handler runs.
 */
public final class ServerStub {

    private final Properties users = new Properties();
    private final File loginFile;
    /** What clients sent, by message kind. */
    final Map<String, List<Message>> store = new ConcurrentHashMap<>();

    ServerStub(File dataDir) throws IOException {
        try (FileReader reader = new FileReader(new File(dataDir, "users.properties"))) {
            users.load(reader);
        }
        loginFile = new File(dataDir, "login.json");
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        ServerStub server = new ServerStub(new File(args[1]));
        try (ServerSocket listener = new ServerSocket(port, 50, InetAddress.getLoopbackAddress())) {
            System.out.println("server stand-in listening on port " + port);
            while (true) {
                Socket socket = listener.accept();
                new Thread(() -> server.serve(socket), "client " + socket.getPort()).start();
            }
        }
    }

    private void serve(Socket socket) {
        try (socket; ObjectOutputStream out = new ObjectOutputStream(socket.getOutputStream())) {
            out.flush();
            ObjectInputStream in = new ObjectInputStream(socket.getInputStream());
            while (true) {
                Message answer = answer((Message) in.readObject());
                out.writeObject(answer);
                out.reset();
                out.flush();
            }
        } catch (IOException | ClassNotFoundException ex) {
            System.out.println("client left: " + ex);
        }
    }

    Message answer(Message message) throws IOException {
        System.out.println("got " + message.getClass().getSimpleName() + " " + message.getRequestKey());
        if (message instanceof LoginMessage) {
            return login((LoginMessage) message);
        }
        store.computeIfAbsent(message.getClass().getSimpleName(), k -> new CopyOnWriteArrayList<>()).add(message);
        return message;
    }

    private LoginMessage login(LoginMessage request) throws IOException {
        String password = users.getProperty(String.valueOf(request.getUserName()));
        if (password == null || !password.equals(request.getPassword())) {
            request.setError("Invalid user name or password");
            return request;
        }
        LoginMessage answer = new ObjectMapper().readValue(loginFile, LoginMessage.class);
        answer.setRequestKey(request.getRequestKey());
        answer.setUserName(request.getUserName());
        answer.setServerTime(System.currentTimeMillis());
        return answer;
    }
}
