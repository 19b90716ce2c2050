/*
 * Stand-in for the org.snia.wbem CIM client library: the data CIMClient answers with, read from
 * the machine it runs on (/proc, /etc/os-release, the os.* System properties, and the DMI files
 * under /sys/class/dmi/id when they are readable).
 */
package org.snia.wbem.client;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Vector;

import org.snia.wbem.cim.CIMInstance;
import org.snia.wbem.cim.CIMProperty;
import org.snia.wbem.cim.CIMValue;

/**
 * The classes of root/cimv2 answered here, with their properties, and their instances for this
 * machine. A value the machine does not show is null.
 * <ul>
 * <li>CIM_OperatingSystem: CSName (host name), Name (os.name), Caption (PRETTY_NAME of
 * os-release), Version (kernel release), OSType (36 = LINUX, 1 = Other), Description (the
 * uname -a line), TotalVisibleMemorySize and FreePhysicalMemory (kB), NumberOfProcesses</li>
 * <li>CIM_ComputerSystem: Name (host name)</li>
 * <li>CIM_Processor, one per processor in /proc/cpuinfo: DeviceID (CPUn), Name (model name),
 * CurrentClockSpeed (MHz)</li>
 * <li>CIM_Chassis, from DMI: Manufacturer, Model, Version, SerialNumber</li>
 * </ul>
 */
final class LocalSystem
{
    /** Each row: the class name, then its property names. */
    private static final String[][] CLASSES =
    {
        { "CIM_OperatingSystem", "CSName", "Name", "Caption", "Version", "OSType", "Description",
          "TotalVisibleMemorySize", "FreePhysicalMemory", "NumberOfProcesses" },
        { "CIM_ComputerSystem", "Name" },
        { "CIM_Processor", "DeviceID", "Name", "CurrentClockSpeed" },
        { "CIM_Chassis", "Manufacturer", "Model", "Version", "SerialNumber" },
    };

    /** CIM_OperatingSystem.OSType values. */
    private static final int OS_TYPE_OTHER = 1;
    private static final int OS_TYPE_LINUX = 36;

    private static final String DMI = "/sys/class/dmi/id/";

    private LocalSystem()
    {
    }

    /**
     * @return the class's property names, or null for a class not answered here
     */
    static String[] getPropertyNames(String className)
    {
        String[] row = find(className);
        return row == null ? null : Arrays.copyOfRange(row, 1, row.length);
    }

    /**
     * @return the class name as spelled here (CIM names ignore case)
     */
    static String getClassName(String className)
    {
        return find(className)[0];
    }

    /**
     * @return the class's CIMInstances, read now, or null for a class not answered here
     */
    static Vector getInstances(String className)
    {
        String[] row = find(className);
        if (row == null)
        {
            return null;
        }
        Vector instances = new Vector();
        if (row == CLASSES[0])
        {
            String osName = System.getProperty("os.name");
            String prettyName = osRelease("PRETTY_NAME");
            instances.add(instance(row, new Object[] {
                hostName(), osName, prettyName != null ? prettyName : osName,
                System.getProperty("os.version"),
                Integer.valueOf("Linux".equals(osName) ? OS_TYPE_LINUX : OS_TYPE_OTHER),
                unameLine(), memInfo("MemTotal"), memInfo("MemFree"), processCount() }));
        }
        else if (row == CLASSES[1])
        {
            instances.add(instance(row, new Object[] { hostName() }));
        }
        else if (row == CLASSES[2])
        {
            addProcessors(row, instances);
        }
        else
        {
            String vendor = read(DMI + "sys_vendor");
            String serial = read(DMI + "product_serial");
            instances.add(instance(row, new Object[] {
                vendor != null ? vendor : read(DMI + "chassis_vendor"),
                read(DMI + "product_name"), read(DMI + "product_version"),
                serial != null ? serial : read(DMI + "chassis_serial") }));
        }
        return instances;
    }

    private static String[] find(String className)
    {
        for (int i = 0; i < CLASSES.length; i++)
        {
            if (CLASSES[i][0].equalsIgnoreCase(className))
            {
                return CLASSES[i];
            }
        }
        return null;
    }

    private static CIMInstance instance(String[] row, Object[] values)
    {
        Vector properties = new Vector();
        for (int i = 1; i < row.length; i++)
        {
            properties.add(new CIMProperty(row[i], new CIMValue(values[i - 1])));
        }
        return new CIMInstance(row[0], properties);
    }

    /**
     * One instance per "processor" block of /proc/cpuinfo (blocks are split by blank lines).
     */
    private static void addProcessors(String[] row, Vector instances)
    {
        String cpuinfo = read("/proc/cpuinfo");
        if (cpuinfo == null)
        {
            return;
        }
        String[] blocks = cpuinfo.split("\n\\s*\n");
        for (int i = 0; i < blocks.length; i++)
        {
            String number = field(blocks[i], "processor");
            if (number == null)
            {
                continue;
            }
            String mhz = field(blocks[i], "cpu MHz");
            instances.add(instance(row, new Object[] {
                "CPU" + number, field(blocks[i], "model name"),
                mhz == null ? null : Integer.valueOf((int) Math.round(Double.parseDouble(mhz))) }));
        }
    }

    /**
     * @return the value of a "key : value" line of a /proc block, or null
     */
    private static String field(String block, String key)
    {
        String[] lines = block.split("\n");
        for (int i = 0; i < lines.length; i++)
        {
            int colon = lines[i].indexOf(':');
            if (colon != -1 && lines[i].substring(0, colon).trim().equals(key))
            {
                return lines[i].substring(colon + 1).trim();
            }
        }
        return null;
    }

    /**
     * @return a MemTotal/MemFree figure of /proc/meminfo in kB, or null
     */
    private static Long memInfo(String key)
    {
        String meminfo = read("/proc/meminfo");
        String value = meminfo == null ? null : field(meminfo, key);
        return value == null ? null : Long.valueOf(value.split("\\s+")[0]);
    }

    /**
     * @return the number of processes (the numbered folders of /proc), or null
     */
    private static Long processCount()
    {
        String[] names = new File("/proc").list();
        if (names == null)
        {
            return null;
        }
        long count = 0;
        for (int i = 0; i < names.length; i++)
        {
            if (names[i].matches("[0-9]+"))
            {
                count++;
            }
        }
        return Long.valueOf(count);
    }

    /**
     * @return the value of a KEY=value line of os-release, without quotes, or null
     */
    private static String osRelease(String key)
    {
        String text = read("/etc/os-release");
        if (text == null)
        {
            text = read("/usr/lib/os-release");
        }
        if (text == null)
        {
            return null;
        }
        String[] lines = text.split("\n");
        for (int i = 0; i < lines.length; i++)
        {
            if (lines[i].startsWith(key + "="))
            {
                return lines[i].substring(key.length() + 1).replaceAll("^[\"']|[\"']$", "");
            }
        }
        return null;
    }

    private static String hostName()
    {
        String name = read("/proc/sys/kernel/hostname");
        if (name != null)
        {
            return name;
        }
        try
        {
            return InetAddress.getLocalHost().getHostName();
        }
        catch (IOException e)
        {
            return null;
        }
    }

    /**
     * @return what uname -a shows: system, host, release, kernel version, machine
     */
    private static String unameLine()
    {
        String machine = read("/proc/sys/kernel/arch");
        String[] parts = { System.getProperty("os.name"), hostName(),
                           System.getProperty("os.version"), read("/proc/sys/kernel/version"),
                           machine != null ? machine : System.getProperty("os.arch") };
        StringBuffer line = new StringBuffer();
        for (int i = 0; i < parts.length; i++)
        {
            if (parts[i] != null)
            {
                line.append(line.length() == 0 ? "" : " ").append(parts[i]);
            }
        }
        return line.toString();
    }

    /**
     * @return the trimmed content of a file, or null when it is missing, unreadable or empty
     */
    private static String read(String path)
    {
        try
        {
            String text = new String(Files.readAllBytes(new File(path).toPath()),
                                     StandardCharsets.UTF_8).trim();
            return text.length() == 0 ? null : text;
        }
        catch (IOException e)
        {
            return null;
        }
    }
}
