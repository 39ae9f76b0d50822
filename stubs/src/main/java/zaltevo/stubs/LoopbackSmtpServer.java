/*
 * STAND-IN for a mail server: a small SMTP server on the loopback address that keeps the mails
 * it accepts. Recipients whose address starts with "reject" are refused with 550. Runs with
 * "java zaltevo.stubs.LoopbackSmtpServer [port]" (25 by default) and prints each mail.
 */
package zaltevo.stubs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

public class LoopbackSmtpServer extends Thread
{
    private final ServerSocket m_Socket;
    private final List m_Mails = new ArrayList();   // String[] {sender, recipients, data}

    public LoopbackSmtpServer(int port) throws IOException
    {
        super("smtp");
        m_Socket = new ServerSocket(port, 5, InetAddress.getLoopbackAddress());
        setDaemon(true);
    }

    public static void main(String[] args) throws IOException
    {
        new LoopbackSmtpServer(args.length > 0 ? Integer.parseInt(args[0]) : 25).run();
    }

    public void run()
    {
        while (!m_Socket.isClosed()) {
            try {
                Socket client = m_Socket.accept();
                try {
                    serve(client);
                } finally {
                    client.close();
                }
            } catch (IOException e) {
                // the client went away, or the server was closed
            }
        }
    }

    private void serve(Socket client) throws IOException
    {
        BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), "ISO-8859-1"));
        OutputStream out = client.getOutputStream();
        reply(out, "220 loopback SMTP ready");
        String sender = null;
        StringBuffer recipients = new StringBuffer();
        for (String line; (line = in.readLine()) != null; ) {
            String command = line.toUpperCase();
            if (command.startsWith("HELO") || command.startsWith("EHLO")) {
                reply(out, "250 loopback");
            } else if (command.startsWith("MAIL FROM:")) {
                sender = line.substring(10).trim();
                reply(out, "250 OK");
            } else if (command.startsWith("RCPT TO:")) {
                String recipient = line.substring(8).trim();
                if (recipient.startsWith("reject")) {
                    reply(out, "550 No such user");
                } else {
                    recipients.append(recipients.length() > 0 ? "," : "").append(recipient);
                    reply(out, "250 OK");
                }
            } else if (command.equals("DATA")) {
                reply(out, "354 End data with <CR><LF>.<CR><LF>");
                StringBuffer data = new StringBuffer();
                // Only lines that start with two dots lose their first dot here, whereas SMTP
                // drops the leading dot of any longer dot line, so a line such as ".x" keeps its
                // dot in this stub.
                for (String dataLine; (dataLine = in.readLine()) != null && !dataLine.equals("."); )
                    data.append(dataLine.startsWith("..") ? dataLine.substring(1) : dataLine).append("\r\n");
                // Unlike SMTP, which ends the mail transaction after DATA, this stub keeps the
                // sender and recipients set for the next mail of the session until RSET.
                synchronized (m_Mails) {
                    m_Mails.add(new String[] {sender, recipients.toString(), data.toString()});
                    m_Mails.notifyAll();
                }
                System.out.println("Mail from " + sender + " to " + recipients + ":\n" + data);
                reply(out, "250 OK");
            } else if (command.equals("RSET")) {
                sender = null;
                recipients.setLength(0);
                reply(out, "250 OK");
            } else if (command.equals("QUIT")) {
                reply(out, "221 Bye");
                return;
            } else {
                // NOOP and VRFY, which SMTP servers must implement, also get 500 here.
                reply(out, "500 Command unrecognized");
            }
        }
    }

    private static void reply(OutputStream out, String line) throws IOException
    {
        out.write((line + "\r\n").getBytes("ISO-8859-1"));
        out.flush();
    }

    /**
     * Waits up to the given time for the count of mails to reach the number.
     * @return the mails so far, each { sender, recipients, data }
     */
    public List waitForMails(int count, long millis) throws InterruptedException
    {
        long end = System.currentTimeMillis() + millis;
        synchronized (m_Mails) {
            while (m_Mails.size() < count && System.currentTimeMillis() < end)
                m_Mails.wait(Math.max(1, end - System.currentTimeMillis()));
            return new ArrayList(m_Mails);
        }
    }

    public void close() throws IOException
    {
        m_Socket.close();
    }
}
