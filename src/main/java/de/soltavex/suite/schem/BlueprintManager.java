/*
 * Pastes a block structure stored as a classpath resource into a Bukkit world. paste reads width,
 * height and depth from a 12-byte header and loads the material palette from a text resource. It
 * then reads one row of width bytes for each height and depth pair and sets each block relative to
 * origin. It returns the number of blocks set, or -1 if the resource is missing or any exception
 * occurs.
 */
package de.soltavex.suite.schem;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class BlueprintManager {
    /**
     * Returns fixed names without checking that matching resources exist.
     */
    public static List<String> list() { return Arrays.asList("hub","arena","market"); }

    public static int paste(String name, Location origin){
        try(InputStream in = BlueprintManager.class.getClassLoader().getResourceAsStream("blueprints/"+name+".obp")){
            if(in==null) return -1;
            // Header: width, height, depth as big-endian ints, followed by one palette index byte per block
            byte[] header = in.readNBytes(12);
            int w = ByteBuffer.wrap(header,0,4).order(ByteOrder.BIG_ENDIAN).getInt();
            int h = ByteBuffer.wrap(header,4,4).order(ByteOrder.BIG_ENDIAN).getInt();
            int d = ByteBuffer.wrap(header,8,4).order(ByteOrder.BIG_ENDIAN).getInt();
            List<Material> palette = loadPalette();
            World world = origin.getWorld();
            int placed=0;
            // Bytes are stored layer by layer: height outermost, then depth, with each row running
            // along x. For example, width 2, height 1 and depth 3 reads three rows of 2 bytes and
            // places 6 blocks.
            for(int y=0;y<h;y++)for(int z=0;z<d;z++){
                byte[] row = in.readNBytes(w);
                for(int x=0;x<w;x++){
                    // The mask reads the byte as 0 to 255 instead of signed, so a byte of 200
                    // selects palette entry 200 rather than -56.
                    int idx = row[x]&0xFF;
                    Material m = palette.get(idx);
                    // Passing false to setType skips physics updates for each placed block.
                    world.getBlockAt(origin.getBlockX()+x, origin.getBlockY()+y, origin.getBlockZ()+z).setType(m,false);
                    placed++;
                }
            }
            return placed;
        }catch(Exception e){ e.printStackTrace(); return -1; }
    }

    private static List<Material> loadPalette() throws Exception {
        try(BufferedReader br = new BufferedReader(new java.io.InputStreamReader(BlueprintManager.class.getClassLoader().getResourceAsStream("blueprints/palette.txt")))){
            List<Material> list = new ArrayList<>(); String line;
            // Blank and # lines are skipped and take no index. Material.valueOf throws on an
            // unknown name, which paste's catch turns into -1.
            while((line=br.readLine())!=null){ line=line.trim(); if(line.isEmpty()||line.startsWith("#")) continue; list.add(Material.valueOf(line)); }
            return list;
        }
    }
}
