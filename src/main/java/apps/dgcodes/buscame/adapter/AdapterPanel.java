/*
 * Shows the board's pieces in a RecyclerView as square cells, each with an image chosen from the
 * piece's value. A tap on a cell goes to ListenerPieza.tocar, and so do calls to clickPosition,
 * mostrar or ocultar by position, each with a different K action. That one handler decides what
 * each action does. Binding also hands the holder to the piece through setVista, which lets the
 * handler change the cell's views.
 */
package apps.dgcodes.buscame.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apps.dgcodes.buscame.R;
import apps.dgcodes.buscame.core.Piezas;
import apps.dgcodes.buscame.env.GlobalVars;
import apps.dgcodes.buscame.env.K;
import apps.dgcodes.buscame.listener.ListenerPieza;
import apps.dgcodes.lib.helpers.Utils;
import apps.dgcodes.lib.utils.MyLog;

import java.io.Serializable;
import java.util.ArrayList;

public class AdapterPanel extends RecyclerView.Adapter<AdapterPanel.ViewHolderPieza> {

    private int size = 0;
    private Context context;
    private ArrayList<Piezas> piezas;
    private ListenerPieza listenerPieza;

    public AdapterPanel(Context context, ArrayList<Piezas> piezas, int size, ListenerPieza listenerPieza) {
        this.context = context;
        this.piezas = piezas;
        this.listenerPieza = listenerPieza;
        this.size = size;
    }

    /**
     * These let outside code act on a piece by list index without a tap; the index must lie inside
     * the list, or get throws.
     */
    public void clickPosition(int position){
        listenerPieza.tocar(piezas.get(position), K.ACCION_TOCAR);
    }
    public void mostrar(int position){
        listenerPieza.tocar(piezas.get(position), K.ACCION_MOSTRAR);
    }
    public void ocultar(int position){
        listenerPieza.tocar(piezas.get(position), K.ACCION_OCULTAR);
    }

    @NonNull
    @Override
    public ViewHolderPieza onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rowHolder = LayoutInflater.from(context).inflate(R.layout.item_pieza, parent, false);
        return new ViewHolderPieza(rowHolder);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolderPieza holder, int position) {
        final Piezas pieza = this.piezas.get(position);

        MyLog.d(pieza.toString());


        if(GlobalVars.G_MOSTRAR_VALORES) {
            holder.txtValor.setText(String.valueOf(pieza.getValor()));
        }

        holder.basePieza.getLayoutParams().height = this.size;
        holder.basePieza.getLayoutParams().width = this.size;


        //agregamos la imagen si existe
        String img = "img"+String.valueOf(pieza.getValor());
        // The drawable name is built from the value, so a value of 7 looks up img7 among the app's
        // drawable resources.
        holder.imagen.setImageResource(Utils.getResourceId(context, img, "drawable", context.getPackageName()));


        //pasamos la vista a la pieza
        pieza.setVista(holder);

        // Clears any color filter on the background, so a tint applied to this reused cell for
        // another piece does not carry over.
        holder.fondo.getBackground().setColorFilter(null);


        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listenerPieza.tocar(pieza, K.ACCION_TOCAR);
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.piezas.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Position 0 gets type 2 and all others get type 1. onCreateViewHolder ignores the type,
        // so both use the same layout but are kept in separate recycling pools.
        if(position == 0)
            return 2;
        else
            return 1;
    }

    public static class ViewHolderPieza extends RecyclerView.ViewHolder implements Serializable {
        public LinearLayout view;
        public RelativeLayout basePieza;
        public TextView txtValor;
        public ImageView imagen;
        public ImageView fondo;

        public ViewHolderPieza(View rowView) {
            super(rowView);
            view = rowView.findViewById(R.id.view);
            basePieza = rowView.findViewById(R.id.basePieza);
            txtValor = rowView.findViewById(R.id.txtValor);
            imagen = rowView.findViewById(R.id.imagen);
            fondo = rowView.findViewById(R.id.fondo);
        }
    }
}
